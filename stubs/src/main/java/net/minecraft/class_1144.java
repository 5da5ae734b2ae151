// Stand-in for Minecraft's SoundManager: plays are printed.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1113 sound) { class_310.method_1551().print("[sound] " + sound.describe()); }
}

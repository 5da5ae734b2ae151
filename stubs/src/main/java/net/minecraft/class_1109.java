// Stand-in for Minecraft's PositionedSoundInstance.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume, pitch;
    private final double x, y, z;
    /**
     * Category and random are ignored here, unlike Minecraft, which stores both.
     */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        this.sound = sound; this.volume = volume; this.pitch = pitch; this.x = x; this.y = y; this.z = z;
    }
    @Override public class_2960 method_4775() { return sound.method_14833(); }
    @Override public String describe() { return String.format("%s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound.method_14833(), x, y, z, volume, pitch); }
}

// Stand-in for Minecraft's KeyboardInput: reads the keys the player holds.
package net.minecraft;

import java.util.Set;

public class class_743 extends class_744 {
    public final Set<String> held = new java.util.HashSet<>();
    public class_743(class_315 options) {}
    /**
     * Ignores slowDown and factor, so sneaking does not scale movement.
     */
    public void method_3129(boolean slowDown, float factor) {
        field_3910 = held.contains("forward"); field_3909 = held.contains("back"); field_3908 = held.contains("left"); field_3906 = held.contains("right");
        field_3905 = field_3910 == field_3909 ? 0 : field_3910 ? 1 : -1;
        field_3907 = field_3908 == field_3906 ? 0 : field_3908 ? 1 : -1;
        field_3904 = held.contains("jump"); field_3903 = held.contains("sneak");
    }
}

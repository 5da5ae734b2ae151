// Stand-in for Minecraft's SoundEvent.
package net.minecraft;

public class class_3414 {
    private final class_2960 field_14533;
    public class_3414(class_2960 id) { field_14533 = id; }
    public class_2960 method_14833() { return field_14533; }
}

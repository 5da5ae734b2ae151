// Stand-in for Minecraft's Raid: runs until it is invalidated or times out.
package net.minecraft;

public class class_3765 {
    private final class_3218 field_16619;
    private final class_2338 center;
    private boolean active = true;
    private long ticksActive;
    public class_3765(int id, class_3218 world, class_2338 pos) { field_16619 = world; center = pos; }
    public void method_16509() { if (++ticksActive >= 48000L) method_16506(); }
    public void method_16506() { active = false; }
    public boolean method_16832() { return !active; }
}

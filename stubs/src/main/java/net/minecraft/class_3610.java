// Stand-in for Minecraft's FluidState: empty, or the water of a water block.
package net.minecraft;

public class class_3610 {
    public static final class_3610 EMPTY = new class_3610(false), WATER = new class_3610(true);
    private final boolean water;
    private class_3610(boolean water) { this.water = water; }
    public boolean method_15769() { return !water; }
    public class_2680 method_15759() { return (water ? class_2246.field_10382 : class_2246.field_10124).method_9564(); }
}

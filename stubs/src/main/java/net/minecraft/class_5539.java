// Stand-in for Minecraft's HeightLimitView.
package net.minecraft;

public interface class_5539 {
    default int method_31607() { return -64; }
    default int method_31600() { return 320; }
}

// Stand-in for Minecraft's NativeImageBackedTexture: an RGBA image held in memory.
package net.minecraft;

public class class_1043 extends class_1044 {
    public final int[] pixels;
    public final int width;
    public class_1043(int width, int height, boolean useStb) { this.width = width; pixels = new int[width * height]; }
    public void method_4524() {}
}

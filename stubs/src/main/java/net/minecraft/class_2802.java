// Stand-in for Minecraft's ChunkManager.
package net.minecraft;

public abstract class class_2802 {
    protected abstract class_1937 world();
    public class_2818 method_21730(int x, int z) { return world().loaded(x, z); }
}

// Stand-in for Minecraft's ChunkPos.
package net.minecraft;

public class class_1923 {
    public final int field_9181, field_9180;
    public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }
    public int method_8326() { return field_9181 << 4; }
    public int method_8328() { return field_9180 << 4; }
    public int method_33940() { return method_8326() + 8; }
    public int method_33942() { return method_8328() + 8; }
    public long method_8324() { return (long) field_9181 & 0xFFFFFFFFL | ((long) field_9180 & 0xFFFFFFFFL) << 32; }
    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    /**
     * The hash is taken from the packed long, not from the game's own chunk-position formula, so
     * iteration order in hash sets may differ.
     */
    @Override public int hashCode() { return Long.hashCode(method_8324()); }
}

// Stand-in for Minecraft's Chunk: sections from y -64 to 320 and block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 implements class_1922 {
    protected final class_1923 field_12833;
    /**
     * Always 24 sections, unlike Minecraft's Chunk, which sizes its section array from the world's
     * height.
     */
    protected final class_2826[] field_34545 = new class_2826[24];
    protected final Map<class_2338, class_2586> field_12845 = new HashMap<>();
    protected class_2791(class_1923 pos) { field_12833 = pos; for (int i = 0; i < 24; i++) field_34545[i] = new class_2826(); }
    public class_1923 method_12004() { return field_12833; }
    public class_2826[] method_12006() { return field_34545; }
    public abstract class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved);
    protected class_2826 section(int y) { return field_34545[(y - method_31607()) >> 4]; }
    @Override public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264();
        return y < method_31607() || y >= method_31600() ? class_2246.field_10124.method_9564() : section(y).method_12254(pos.method_10263() & 15, y & 15, pos.method_10260() & 15);
    }
    @Override public class_2586 method_8321(class_2338 pos) { return field_12845.get(pos); }
    public int topY() { for (int i = 23; i >= 0; i--) if (!field_34545[i].method_38292()) return method_31607() + i * 16 + 16; return method_31607(); }
}

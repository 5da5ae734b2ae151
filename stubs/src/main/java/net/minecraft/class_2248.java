// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;
    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        var builder = new class_2689.class_2690<class_2248, class_2680>(this);
        method_9515(builder);
        field_10647 = builder.build(class_2680::new);
        defaultState = field_10647.method_11664();
    }
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}
    public final class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { defaultState = state; }
    public class_2689<class_2248, class_2680> method_9595() { return field_10647; }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)); }
    /**
     * No registered item gives null here; Minecraft falls back to air.
     */
    @Override public class_1792 method_8389() { return class_1792.BLOCK_ITEMS.get(this); }
    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}

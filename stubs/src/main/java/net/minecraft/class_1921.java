// Stand-in for Minecraft's RenderLayer.
package net.minecraft;

public class class_1921 {
    private final String name;
    private class_1921(String name) { this.name = name; }
    private static final class_1921 SOLID = new class_1921("solid"), TRANSLUCENT = new class_1921("translucent");
    public static class_1921 method_23577() { return SOLID; }
    public static class_1921 method_23583() { return TRANSLUCENT; }
    /**
     * A new layer per call, while Minecraft memoizes one per texture.
     */
    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent " + texture); }
    public static class_1921 method_23572(class_2960 texture) { return new class_1921("entity_solid " + texture); }
    public static class_1921 method_49042() { return new class_1921("debug_quads"); }
    @Override public String toString() { return name; }
}

// Stand-in for Minecraft's Screen.
package net.minecraft;

public class class_437 implements class_4068 {
    protected final class_2561 field_22785;
    /**
     * Fixed at 427 by 240, not taken from the window.
     */
    public int field_22789 = 427, field_22790 = 240;
    protected class_327 field_22793 = new class_327();
    protected class_437(class_2561 title) { field_22785 = title; }
    public class_2561 method_25440() { return field_22785; }
    public boolean method_25422() { return true; }
    protected void method_25426() {}
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
}

// Stand-in for Minecraft's Camera.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private float yaw, pitch;
    public void method_19321(class_1922 area, class_1297 focused, boolean thirdPerson, boolean inverseView, float tickDelta) {
        method_19325(focused.method_36454() + (inverseView ? 180 : 0), inverseView ? -focused.method_36455() : focused.method_36455());
        method_19327(focused.method_23317(), focused.method_23318() + 1.62, focused.method_23321());
        // Third person moves the camera a flat four blocks, ignoring pitch and any blocks in the
        // way, unlike Minecraft's clipped offset.
        if (thirdPerson) { double yr = Math.toRadians(yaw); pos = pos.method_1031(Math.sin(yr) * 4, 0, -Math.cos(yr) * 4); }
    }
    protected void method_19325(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }
    protected void method_19327(double x, double y, double z) { pos = new class_243(x, y, z); }
    public class_243 method_19326() { return pos; }
    public float method_19330() { return yaw; }
    public float method_19329() { return pitch; }
}

// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;
    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }
    public static class_243 method_24953(class_2382 v) { return new class_243(v.method_10263() + .5, v.method_10264() + .5, v.method_10260() + .5); }
    public class_243 method_1019(class_243 o) { return method_1031(o.field_1352, o.field_1351, o.field_1350); }
    public class_243 method_1020(class_243 o) { return method_1031(-o.field_1352, -o.field_1351, -o.field_1350); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public double method_1033() { return Math.sqrt(method_1025(field_1353)); }
    public class_243 method_1029() { double l = method_1033(); return l < 1e-4 ? field_1353 : method_1021(1 / l); }
    public double method_1025(class_243 o) { double x = o.field_1352 - field_1352, y = o.field_1351 - field_1351, z = o.field_1350 - field_1350; return x * x + y * y + z * z; }
    /**
     * Prints two-decimal values split by spaces; Minecraft prints full values in parentheses,
     * comma-separated.
     */
    @Override public String toString() { return String.format("%.2f %.2f %.2f", field_1352, field_1351, field_1350); }
}

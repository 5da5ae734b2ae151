// Stand-in for the world time view: the sky angle from the time of day.
package net.minecraft;

public interface class_5424 {
    long method_8532();
    default float method_30274(float tickDelta) {
        double d = (method_8532() / 24000.0 - 0.25) - Math.floor(method_8532() / 24000.0 - 0.25);
        return (float) (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0f;
    }
}

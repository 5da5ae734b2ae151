// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_17431 = new class_2400("campfire_signal_smoke"), field_11221 = new class_2400("explosion_emitter"), field_11204 = new class_2400("cloud");
}

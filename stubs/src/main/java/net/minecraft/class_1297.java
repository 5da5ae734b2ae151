// Stand-in for Minecraft's Entity: position, rotation, velocity, riding and removal.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    private final class_1299<?> type;
    protected class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    public float field_6017;
    public int field_6012, fireTicks;
    private boolean removed;
    private class_1297 vehicle;
    final List<class_1297> passengers = new ArrayList<>();
    Runnable onRemove = () -> {};

    protected class_1297(class_1299<?> type, class_1937 world) { this.type = type; this.world = world; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world.method_8503(); }
    @Override public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch; }
    /**
     * A fixed 0.6 by 1.8 box for every entity here, unlike Minecraft, which sizes it by entity
     * type.
     */
    @Override public class_238 method_5829() { return new class_238(x - .3, y, z - .3, x + .3, y + 1.8, z + .3); }
    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }
    public boolean method_7325() { return false; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public class_243 method_18798() { return velocity; }
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5773() { if (fireTicks > 0) fireTicks--; }
    public void method_5842() { method_5773(); }
    public class_1297 method_5854() { return vehicle; }
    public List<class_1297> method_5685() { return passengers; }
    /**
     * Attaches without any checks and without leaving a current vehicle, unlike Minecraft's
     * startRiding.
     */
    public boolean method_5804(class_1297 entity) { vehicle = entity; entity.passengers.add(this); return true; }
    public void method_5848() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
    public void method_31472() { if (!removed) { removed = true; method_5848(); onRemove.run(); } }
    public boolean method_31481() { return removed; }
    /**
     * The type's id text here, not Minecraft's custom or translated name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(type.name()); }
}

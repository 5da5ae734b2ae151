// Stand-in for Minecraft's DefaultParticleType.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final String id;
    public class_2400(String id) { this.id = id; }
    @Override public String method_10293() { return "minecraft:" + id; }
}

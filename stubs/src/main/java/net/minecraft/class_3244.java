// Stand-in for Minecraft's ServerPlayNetworkHandler: what the server sends to the in-process client.
package net.minecraft;

/**
 * Calls the in-process client directly, where Minecraft sends packets, and silently drops every
 * send once connected is false.
 */
public class class_3244 {
    public class_3222 field_14140;
    public boolean connected = true;
    public class_3244(class_3222 player) { field_14140 = player; player.field_13987 = this; }
    private static class_310 client() { return class_310.method_1551(); }
    public void sendChat(class_2561 message, boolean overlay) { if (connected) client().onChat(message, overlay); }
    public void sendError(class_2561 message) { if (connected) client().print("[error] " + message.getString()); }
    public void sendSound(class_3414 sound, double x, double y, double z, float volume, float pitch) { if (connected) client().print(String.format("[sound] %s at %.1f %.1f %.1f volume %.2f pitch %.2f", sound.method_14833(), x, y, z, volume, pitch)); }
    public void sendParticle(class_2394 particle, double x, double y, double z, int count) { if (connected) client().print(String.format("[particle] %s x%d at %.1f %.1f %.1f", particle.method_10293(), count, x, y, z)); }
    public void sendDeath(class_2561 message) { if (connected) client().execute(() -> client().method_1507(new class_418(message, false))); }
    public void moved() { if (connected) client().playerMoved(field_14140); }
}

// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    /**
     * Every player has permission level 4 in this stub, while Minecraft derives the level from the
     * server's operator settings.
     */
    public int permissionLevel = 4;
    public class_3222(net.minecraft.server.MinecraftServer server, class_3218 world, UUID uuid) { super(world); this.uuid = uuid; }
    public class_3218 method_51469() { return (class_3218) world; }
    public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
        if (target != world) { method_51469().players.remove(this); world = target; target.players.add(this); }
        method_5808(x, y, z, yaw, pitch);
        if (field_13987 != null) field_13987.moved();
    }
    @Override public void method_7353(class_2561 message, boolean overlay) { field_13987.sendChat(message, overlay); }
    @Override public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) { field_13987.sendSound(sound, method_23317(), method_23318(), method_23321(), volume, pitch); }
    @Override public void method_6078(class_1282 source) {
        class_2561 message = source.method_5506(this);
        for (var player : method_5682().method_3760().method_14571()) player.method_7353(message, false);
        field_13987.sendDeath(message);
        super.method_6078(source);
    }
}

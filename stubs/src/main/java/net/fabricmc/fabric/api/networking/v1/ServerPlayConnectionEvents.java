// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    /**
     * Only JOIN; Fabric also has INIT and DISCONNECT.
     */
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, ls -> (h, s, m) -> { for (var l : ls) l.onPlayReady(h, s, m); });
    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }
}

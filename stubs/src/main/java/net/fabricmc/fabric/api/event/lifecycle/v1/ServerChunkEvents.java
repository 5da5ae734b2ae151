// Stand-in for Fabric API's ServerChunkEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public final class ServerChunkEvents {
    public static final Event<Load> CHUNK_LOAD = EventFactory.createArrayBacked(Load.class, ls -> (w, c) -> { for (var l : ls) l.onChunkLoad(w, c); });
    public static final Event<Unload> CHUNK_UNLOAD = EventFactory.createArrayBacked(Unload.class, ls -> (w, c) -> { for (var l : ls) l.onChunkUnload(w, c); });
    public interface Load { void onChunkLoad(class_3218 world, class_2818 chunk); }
    public interface Unload { void onChunkUnload(class_3218 world, class_2818 chunk); }
}

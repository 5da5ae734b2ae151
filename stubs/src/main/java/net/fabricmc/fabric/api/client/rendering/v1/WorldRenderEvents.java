// Stand-in for Fabric API's WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class WorldRenderEvents {
    /**
     * Only LAST, of Fabric's many stages.
     */
    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class, ls -> c -> { for (var l : ls) l.onLast(c); });
    public interface Last { void onLast(WorldRenderContext context); }
}

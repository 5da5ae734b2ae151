// Stand-in for Fabric API's ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    /**
     * Only ALLOW_DAMAGE; Fabric also has death events.
     */
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class, ls -> (e, s, a) -> { for (var l : ls) if (!l.allowDamage(e, s, a)) return false; return true; });
    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }
}

// Stand-in for Fabric API's ResourceManagerHelper: reload listeners per resource type.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
    public static ResourceManagerHelper get(class_3264 type) { return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper()); }
    /**
     * Duplicate ids are kept; Fabric API skips a second listener with the same id.
     */
    public void registerReloadListener(IdentifiableResourceReloadListener listener) { listeners.add(listener); }
    public void reload(class_3300 manager) { for (var l : listeners) if (l instanceof class_4013 r) r.method_14491(manager); }
}

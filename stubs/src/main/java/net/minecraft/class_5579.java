// Stand-in for Minecraft's ServerEntityManager: entities by UUID, tracked and ticking.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

public class class_5579<T extends class_5568> {
    private final Map<UUID, T> index = new LinkedHashMap<>();
    final List<T> tracked = new ArrayList<>(), ticking = new ArrayList<>();
    public boolean method_31818(T entity) { return method_31820(entity, false); }
    /**
     * Every added entity becomes tracked and ticking at once, with no chunk sections. The existing
     * flag is ignored.
     */
    private boolean method_31820(T entity, boolean existing) {
        if (index.containsKey(entity.method_5667())) return false;
        index.put(entity.method_5667(), entity);
        if (entity instanceof class_1297 e) e.onRemove = () -> { index.remove(e.method_5667()); tracked.remove(entity); ticking.remove(entity); };
        method_31847(entity);
        method_31838(entity);
        return true;
    }
    private void method_31847(T entity) { tracked.add(entity); }
    private void method_31838(T entity) { ticking.add(entity); }
    public void method_31828(Stream<T> entities) { entities.forEach(e -> method_31820(e, true)); }
    public Iterable<T> all() { return new ArrayList<>(index.values()); }
    public List<T> ticking() { return new ArrayList<>(ticking); }
}

// Stand-in for Minecraft's State: property values of an owner, with every combination made once by the state manager.
package net.minecraft;

import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    final Map<class_2769<?>, Comparable<?>> values;
    @SuppressWarnings("rawtypes") class_2689 manager;
    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) { field_24739 = owner; this.values = values; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + field_24739);
        return (T) values.get(property);
    }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + field_24739);
        var changed = new java.util.LinkedHashMap<>(values);
        changed.put(property, value);
        // A value the property lacks gives null here; Minecraft throws IllegalArgumentException.
        return (S) manager.states.get(changed);
    }
    public Map<class_2769<?>, Comparable<?>> getEntries() { return values; }
}

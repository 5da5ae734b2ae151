// Stand-in for Minecraft's StateManager: builds every state of a block.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    final Map<Map<class_2769<?>, Comparable<?>>, S> states = new LinkedHashMap<>();
    final List<class_2769<?>> properties;
    class_2689(O owner, List<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.properties = properties;
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>(List.of(new LinkedHashMap<>()));
        for (var property : properties) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (var combo : combos) for (var value : property.method_11898()) { var m = new LinkedHashMap<>(combo); m.put(property, value); next.add(m); }
            combos = next;
        }
        for (var combo : combos) { S state = factory.apply(owner, combo); state.manager = this; states.put(combo, state); }
    }
    public S method_11664() { return states.values().iterator().next(); }
    public class_2769<?> method_11663(String name) { return properties.stream().filter(p -> p.method_11899().equals(name)).findFirst().orElse(null); }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();
        public class_2690(O owner) { this.owner = owner; }
        /**
         * Adds without checks; Minecraft rejects duplicate or badly named properties and ones with
         * fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { properties.addAll(List.of(added)); return this; }
        public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) { return new class_2689<>(owner, properties, factory); }
    }
}

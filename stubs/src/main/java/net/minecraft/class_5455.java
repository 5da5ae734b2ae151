// Stand-in for Minecraft's DynamicRegistryManager: registries read from the data folders.
package net.minecraft;

public interface class_5455 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    static class_5455 create() {
        var damageTypes = new class_2370<class_8110>(class_7924.field_42534, "damage_type",
                json -> new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        return new class_5455() {
            @SuppressWarnings("unchecked")
            @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
                // Only the damage type registry exists here, so every other key throws.
                if (!key.equals(class_7924.field_42534)) throw new IllegalStateException("Missing registry: " + key);
                return (class_2378<E>) damageTypes;
            }
        };
    }
}

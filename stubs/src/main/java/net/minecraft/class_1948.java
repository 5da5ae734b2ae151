// Stand-in for Minecraft's SpawnHelper: monsters spawn on the surface of each loaded chunk while below the cap.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public final class class_1948 {
    private static final java.util.Random RANDOM = new java.util.Random();
    public static class_5262 setup(class_3218 world) {
        Map<class_1311, Integer> counts = new EnumMap<>(class_1311.class);
        // Counts every mob here, while Minecraft skips persistent mobs.
        for (class_1297 e : world.method_27909()) if (e instanceof class_1308) counts.merge(e.method_5864().method_5891(), 1, Integer::sum);
        return new class_5262(world.chunks().size(), counts);
    }
    /**
     * Animals and rare spawns are ignored here, unlike Minecraft, which spawns animals when asked.
     */
    public static void method_27821(class_3218 world, class_2818 chunk, class_5262 info, boolean spawnAnimals, boolean spawnMonsters, boolean rareSpawn) {
        if (spawnMonsters && info.method_27826(class_1311.field_6302, chunk.method_12004())) method_8663(class_1311.field_6302, world, chunk, info::method_27824, info::method_27825);
    }
    public static void method_8663(class_1311 group, class_3218 world, class_2818 chunk, class_5261 checker, class_5259 runner) {
        int x = chunk.method_12004().method_8326() + RANDOM.nextInt(16), z = chunk.method_12004().method_8328() + RANDOM.nextInt(16);
        var pos = new class_2338(x, world.method_8624(class_2902.class_2903.field_13197, x, z), z);
        // Always a zombie here, at the surface, unlike Minecraft's biome spawn lists and packs.
        if (!checker.test(class_1299.field_6051, pos, chunk)) return;
        class_1308 mob = class_1299.field_6051.method_5883(world);
        mob.method_5808(x + .5, pos.method_10264(), z + .5, 0, 0);
        if (world.method_8649(mob)) runner.run(mob, chunk);
    }
    @FunctionalInterface public interface class_5261 { boolean test(class_1299<?> type, class_2338 pos, class_2791 chunk); }
    @FunctionalInterface public interface class_5259 { void run(class_1308 entity, class_2791 chunk); }

    public static class class_5262 {
        private final int field_24394;
        private final Map<class_1311, Integer> field_24395;
        class_5262(int spawningChunkCount, Map<class_1311, Integer> counts) { field_24394 = spawningChunkCount; field_24395 = counts; }
        private boolean method_27824(class_1299<?> type, class_2338 pos, class_2791 chunk) { return method_27826(type.method_5891(), chunk.method_12004()); }
        private void method_27825(class_1308 entity, class_2791 chunk) { field_24395.merge(entity.method_5864().method_5891(), 1, Integer::sum); }
        private boolean method_27826(class_1311 group, class_1923 chunkPos) { return field_24395.getOrDefault(group, 0) < group.method_6134() * field_24394 / 289; }
    }
}

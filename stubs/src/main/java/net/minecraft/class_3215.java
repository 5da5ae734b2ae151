// Stand-in for Minecraft's ServerChunkManager: loaded chunks, spawning, and block updates queued for the client.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3215 extends class_2802 {
    private final class_3218 world;
    final Set<class_2338> updates = new LinkedHashSet<>();
    public class_3215(class_3218 world) { this.world = world; }
    @Override protected class_1937 world() { return world; }
    public void method_14128(class_2338 pos) { updates.add(pos.method_10062()); }
    /**
     * Only monsters spawn here, while Minecraft also spawns animals every 400 ticks.
     */
    public void method_12127(java.util.function.BooleanSupplier shouldKeepTicking) {
        if (world.method_8503().spawnMonsters) {
            var info = class_1948.setup(world);
            for (var chunk : world.chunks()) class_1948.method_27821(world, chunk, info, false, true, false);
        }
    }
}

/*
 * Invoker accessor for three private methods of the spawn info, so extra spawning passes can check
 * a group's cap, test a position and run the spawn bookkeeping the way vanilla does.
 */
package dev.negativity.mixin;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1923;
import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1948.class_5262.class)
public interface SpawnInfoAccess {
    /**
     * Returns whether the given group is below its cap at that chunk position.
     */
    @Invoker("isBelowCap")
    boolean negativity$belowCap(class_1311 group, class_1923 chunkPos);

    /**
     * SpawnHelper's own per-entity check and count, for extra spawning passes.
     */
    @Invoker("test")
    boolean negativity$test(class_1299<?> type, class_2338 pos, class_2791 chunk);

    @Invoker("run")
    void negativity$run(class_1308 entity, class_2791 chunk);
}

package dev.negativity.mixin;

import net.minecraft.class_1311;
import net.minecraft.class_1923;
import net.minecraft.class_1948;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1948.class_5262.class)
public interface SpawnInfoAccess {
    /**
     * Exposes the private isBelowCap check for one group at one chunk position.
     */
    @Invoker("isBelowCap")
    boolean negativity$belowCap(class_1311 group, class_1923 chunkPos);
}

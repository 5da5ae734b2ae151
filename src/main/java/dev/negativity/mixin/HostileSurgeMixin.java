package dev.negativity.mixin;

import dev.negativity.HostileSurge;

import net.minecraft.class_1311;
import net.minecraft.class_1948;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Spawning for one chunk runs between HostileSurge.begin and end, so the monster cap is scaled while
 * the surge is active. During the surge the monsters get extra passes, each only while below the cap.
 */
@Mixin(class_1948.class)
public abstract class HostileSurgeMixin {
    @Inject(method = "spawn", at = @At("HEAD"))
    private static void negativity$beginSurge(class_3218 world, class_2818 chunk, class_1948.class_5262 info, boolean spawnAnimals,
                                              boolean spawnMonsters, boolean rareSpawn, CallbackInfo ci) {
        HostileSurge.begin(world);
    }

    @Inject(method = "spawn", at = @At("RETURN"))
    private static void negativity$extraPasses(class_3218 world, class_2818 chunk, class_1948.class_5262 info, boolean spawnAnimals,
                                               boolean spawnMonsters, boolean rareSpawn, CallbackInfo ci) {
        SpawnInfoAccess access = (SpawnInfoAccess) info;
        int passes = HostileSurge.passes(spawnMonsters && HostileSurge.active(world), world.method_8409().method_43057());
        // The vanilla run was the first pass.
        for (int pass = 1; pass < passes && access.negativity$belowCap(class_1311.field_6302, chunk.method_12004()); pass++) {
            class_1948.method_8663(class_1311.field_6302, world, chunk, access::negativity$test, access::negativity$run);
        }
        HostileSurge.end();
    }
}

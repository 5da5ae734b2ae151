/*
 * Keeps extinct entities out of a server world's entity manager. New entities that
 * FadingWorld.extinct flags get method_31472 and are refused in addEntity. Loaded entities are
 * held back from tracking and ticking and queued; ServerWorldMixin drains the queue at the end of
 * each world tick. The world comes from negativity$bindWorld, called by the world constructor, and
 * until then the extinction checks let everything through.
 */
package dev.negativity.mixin;

import dev.negativity.ExtinctionEntityManager;
import dev.negativity.FadingWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5568;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5579.class)
public abstract class ServerEntityManagerMixin implements ExtinctionEntityManager {

    @Unique private class_3218 negativity$world;
    /**
     * An identity set, so entities are matched by reference and each is queued once, however often
     * it is promoted.
     */
    @Unique private final Set<class_1297> negativity$vanished = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void negativity$bindWorld(class_3218 world) {
        negativity$world = world;
    }

    @Override
    public void negativity$drainVanished() {
        // The set is copied and cleared first, so anything added while the calls run stays queued
        // for the next drain instead of changing this loop.
        var pending = new ArrayList<>(negativity$vanished);
        negativity$vanished.clear();
        pending.forEach(class_1297::method_31472);
    }

    @Inject(method = "addEntity(Lnet/minecraft/world/entity/EntityLike;Z)Z",
            at = @At("HEAD"), cancellable = true)
    private void negativity$rejectSavedCreature(class_5568 candidate, boolean existing,
                                                CallbackInfoReturnable<Boolean> ci) {
        if (candidate instanceof class_1297 entity && negativity$world != null
                && FadingWorld.extinct(entity, negativity$world)) {
            entity.method_31472();
            ci.setReturnValue(false);
        }
    }

    @Inject(method = {"startTracking", "startTicking"}, at = @At("HEAD"), cancellable = true)
    private void negativity$rejectPromotion(class_5568 candidate, CallbackInfo ci) {
        if (!(candidate instanceof class_1297 entity)) return;
        // Entities already flagged by method_31481 are refused outright, so queued ones are never
        // promoted before the drain.
        if (entity.method_31481()) {
            ci.cancel();
            return;
        }
        if (negativity$world != null && FadingWorld.extinct(entity, negativity$world)) {
            // Removal waits for the drain at the end of the world tick. Until then the entity is
            // neither tracked nor ticked.
            negativity$vanished.add(entity);
            ci.cancel();
        }
    }
}

/*
 * Connects a server world to the extinction rules. The constructor binds the entity manager to
 * this world, and the end of each tick drains the entities the manager queued. Entity ticks,
 * passenger ticks and addEntity are checked with FadingWorld.extinct, so extinct creatures are
 * removed before their AI runs or are refused when spawned.
 */
package dev.negativity.mixin;

import dev.negativity.ExtinctionEntityManager;
import dev.negativity.FadingWorld;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {

    @Shadow @Final private class_5579<class_1297> field_26935;

    /**
     * The binding happens at RETURN of the constructor; the manager's extinction checks stay off
     * until it runs.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void negativity$bindManager(CallbackInfo ci) {
        ((ExtinctionEntityManager) field_26935).negativity$bindWorld((class_3218) (Object) this);
    }

    /**
     * The drain runs after the whole world tick, so entities queued during the tick are removed in
     * that same tick.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void negativity$drainVanished(CallbackInfo ci) {
        ((ExtinctionEntityManager) field_26935).negativity$drainVanished();
    }

    @Inject(method = "tickEntity", at = @At("HEAD"), cancellable = true)
    private void negativity$stopCreatureBeforeAi(class_1297 entity, CallbackInfo ci) {
        // Entities already flagged by method_31481 are skipped. Extinct ones get method_31472
        // once, and the inner check prevents a second call.
        if (entity.method_31481() || FadingWorld.extinct(entity, (class_3218) (Object) this)) {
            if (!entity.method_31481()) {
                entity.method_31472();
            }
            ci.cancel();
        }
    }

    @Inject(method = "tickPassenger", at = @At("HEAD"), cancellable = true)
    private void negativity$stopPassengerBeforeAi(class_1297 vehicle,
                                                  class_1297 passenger, CallbackInfo ci) {
        // Same rule for riders, checked against the passenger rather than the vehicle.
        if (passenger.method_31481() || FadingWorld.extinct(passenger, (class_3218) (Object) this)) {
            if (!passenger.method_31481()) {
                passenger.method_31472();
            }
            ci.cancel();
        }
    }

    @Inject(method = "addEntity", at = @At("HEAD"), cancellable = true)
    private void negativity$preventExtinctSpawns(class_1297 entity, CallbackInfoReturnable<Boolean> ci) {
        // Here the entity is refused without calling method_31472, unlike the manager's addEntity
        // hook.
        if (FadingWorld.extinct(entity, (class_3218) (Object) this)) {
            ci.setReturnValue(false);
        }
    }
}

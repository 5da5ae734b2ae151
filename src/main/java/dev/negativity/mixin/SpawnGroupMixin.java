package dev.negativity.mixin;

import dev.negativity.HostileSurge;

import net.minecraft.class_1311;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1311.class)
public abstract class SpawnGroupMixin {
    @Inject(method = "getCapacity", at = @At("RETURN"), cancellable = true)
    private void negativity$hostileCapacity(CallbackInfoReturnable<Integer> ci) {
        // Only the monster group's capacity is replaced, using HostileSurge.capacity on the vanilla
        // value. Other groups keep vanilla.
        if ((Object) this == class_1311.field_6302) ci.setReturnValue(HostileSurge.capacity(ci.getReturnValue()));
    }
}

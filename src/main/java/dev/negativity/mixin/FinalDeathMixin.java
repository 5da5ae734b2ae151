/*
 * Passes each server player's death to Ending.recordDeath at the start of onDeath, before vanilla
 * death handling runs.
 */
package dev.negativity.mixin;

import dev.negativity.Ending;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class FinalDeathMixin {
    @Inject(method = "onDeath", at = @At("HEAD"))
    private void negativity$rememberFinalDeath(class_1282 source, CallbackInfo ci) {
        Ending.recordDeath((class_3222) (Object) this);
    }
}

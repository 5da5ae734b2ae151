/*
 * Blocks respawning once Ending.sealed reports true for the player. respawnPlayer then returns the
 * same dead player object at its start, so no new player is built.
 */
package dev.negativity.mixin;

import dev.negativity.Ending;

import net.minecraft.class_3222;
import net.minecraft.class_3324;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3324.class)
public abstract class FinalRespawnMixin {
    @Inject(method = "respawnPlayer", at = @At("HEAD"), cancellable = true)
    private void negativity$noReturn(class_3222 player, boolean alive, CallbackInfoReturnable<class_3222> ci) {
        if (Ending.sealed(player)) ci.setReturnValue(player);
    }
}

/*
 * While the rewind cinematic runs, the input state is cleared at the end of each tick, so the
 * player cannot move.
 */
package dev.negativity.mixin;

import dev.negativity.client.NegativityClient;

import net.minecraft.class_743;
import net.minecraft.class_744;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_743.class)
public abstract class KeyboardInputMixin extends class_744 {
    @Inject(method = "tick", at = @At("RETURN"))
    private void negativity$lockMovement(boolean slowDown, float factor, CallbackInfo ci) {
        if (!NegativityClient.cinematic()) return;
        // Both float axes go to 0 and all six flags go to false. Doing this at RETURN overwrites
        // whatever vanilla read from the keys.
        field_3905 = 0;
        field_3907 = 0;
        field_3910 = field_3909 = field_3908 = field_3906 = false;
        field_3904 = field_3903 = false;
    }
}

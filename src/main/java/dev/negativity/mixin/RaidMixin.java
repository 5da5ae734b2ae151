package dev.negativity.mixin;

import dev.negativity.FadingWorld;

import net.minecraft.class_1299;
import net.minecraft.class_3218;
import net.minecraft.class_3765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3765.class)
public abstract class RaidMixin {
    @Shadow @Final private class_3218 field_16619;
    @Shadow public abstract void method_16506();

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void negativity$endEmptyRaid(CallbackInfo ci) {
        // The raid is invalidated on every tick while witches are extinct in its
        // world, and vanilla raid logic is skipped.
        if (FadingWorld.extinctType(class_1299.field_6145, field_16619)) {
            method_16506();
            ci.cancel();
        }
    }
}

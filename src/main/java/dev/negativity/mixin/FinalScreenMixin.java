package dev.negativity.mixin;

import dev.negativity.client.FinalScreen;
import dev.negativity.client.NegativityClient;

import net.minecraft.class_310;
import net.minecraft.class_418;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_310.class)
public abstract class FinalScreenMixin {
    @ModifyVariable(method = "setScreen", at = @At("HEAD"), argsOnly = true)
    private class_437 negativity$lastScreen(class_437 screen) {
        // After the final death, a death screen request is swapped for FinalScreen at HEAD, so
        // setScreen opens it instead. Other screens pass unchanged.
        return screen instanceof class_418 && NegativityClient.finalDeath() ? new FinalScreen() : screen;
    }
}

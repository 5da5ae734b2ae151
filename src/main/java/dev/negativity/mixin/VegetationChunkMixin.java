package dev.negativity.mixin;

import dev.negativity.NegativityStory;
import dev.negativity.VegetationLoss;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Block regrowth: vegetation that has vanished at a position is not placed again there. */
@Mixin(class_2818.class)
public abstract class VegetationChunkMixin {
    @Shadow @Final private class_1937 field_12858; // world

    /**
     * Injected at HEAD so a cancelled placement returns before the chunk stores anything.
     */
    @Inject(method = "setBlockState", at = @At("HEAD"), cancellable = true)
    private void negativity$noRegrowth(class_2338 pos, class_2680 state, boolean moved,
                                       CallbackInfoReturnable<class_2680> cir) {
        // Worlds that are not server worlds pass through unchanged; the pattern also binds the cast
        // world for the story lookup.
        if (!(this.field_12858 instanceof class_3218 world)) return;
        if (!VegetationLoss.plant(state)) return;
        // Runs after the cheaper plant check, so other blocks never fetch the story.
        if (!VegetationLoss.vanished(state, pos, NegativityStory.get(world.method_8503().method_30002()))) return;

        // Cancel the placement; a null result means no block was changed.
        cir.setReturnValue(null);
    }
}

package dev.negativity.mixin;

import dev.negativity.FadingWorld;

import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2876;
import net.minecraft.class_2881;
import net.minecraft.class_2902;
import net.minecraft.class_3213;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While the ender dragon is extinct in this world, the fight is frozen in a finished state and
 * the vanilla tick never runs.
 */
@Mixin(class_2881.class)
public abstract class DragonFightMixin {
    @Shadow @Final private class_3218 field_13108;
    @Shadow @Final private class_3213 field_13119;
    @Shadow private boolean field_13115;
    @Shadow private class_2876 field_13120;
    @Shadow @Final private class_2338 field_44877;
    @Shadow private class_2338 field_13117;

    @Shadow
    protected abstract void method_12518(boolean previouslyKilled);

    @Unique
    private boolean negativity$exitOpened;

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void negativity$emptyEnd(CallbackInfo ci) {
        if (!FadingWorld.extinctType(class_1299.field_6116, field_13108)) {
            // Resetting lets the exit be placed again if the type becomes extinct later.
            negativity$exitOpened = false;
            return;
        }
        // This state is forced on every tick, not once.
        field_13115 = true;
        field_13120 = null;
        field_13119.method_14091(false);
        field_13119.method_14094();
        // The exit is placed at most once per extinct stretch, and only while a player is in the
        // world.
        if (!negativity$exitOpened && !field_13108.method_18456().isEmpty()) {
            // With no known position, the search starts below the top block at the fight's origin.
            // It steps down through bedrock but stops at sea level.
            if (field_13117 == null) {
                field_13117 = field_13108.method_8598(class_2902.class_2903.field_13203, field_44877).method_10074();
                while (field_13108.method_8320(field_13117).method_27852(class_2246.field_9987) && field_13117.method_10264() > field_13108.method_8615()) {
                    field_13117 = field_13117.method_10074();
                }
            }
            // Clamps Y to at least bottom + 2 and at most top − 33. For example, a bottom of 0 and
            // a top of 256 keeps Y within 2..223.
            int exitY = Math.max(field_13108.method_31607() + 2,
                    Math.min(field_13108.method_31600() - 33, field_13117.method_10264()));
            field_13117 = new class_2338(field_13117.method_10263(), exitY, field_13117.method_10260());
            // method_12518 is skipped when an end portal block is already beside the spot, so an
            // existing exit isn't regenerated.
            if (!field_13108.method_8320(field_13117.method_10078()).method_27852(class_2246.field_10027)) {
                method_12518(true);
            }
            negativity$exitOpened = true;
        }
        ci.cancel();
    }

    @Inject(method = "respawnDragon()V", at = @At("HEAD"), cancellable = true)
    private void negativity$noDragonRespawn(CallbackInfo ci) {
        // A respawn is refused for as long as the type stays extinct.
        if (FadingWorld.extinctType(class_1299.field_6116, field_13108)) {
            ci.cancel();
        }
    }
}

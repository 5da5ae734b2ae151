/*
 * Runs after each vanilla camera update for the local player, but only during the rewind
 * cinematic. The camera is moved to NegativityClient.cameraAnchor when one was sent, then turned
 * to yaw 90 with the pitch from cinematicPitch, which also advances the sky every frame.
 */
package dev.negativity.mixin;

import dev.negativity.client.NegativityClient;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    @Inject(method = "update", at = @At("TAIL"))
    private void negativity$orbitSun(class_1922 area, class_1297 entity, boolean thirdPerson, boolean inverseView, float tickDelta, CallbackInfo ci) {
        // Other entities and non-cinematic frames keep vanilla placement. The cinematic check also
        // guarantees that cinematicPitch finds a world.
        if (entity != class_310.method_1551().field_1724 || !NegativityClient.cinematic()) return;
        if (NegativityClient.cameraAnchor != null) method_19327(NegativityClient.cameraAnchor.field_1352, NegativityClient.cameraAnchor.field_1351,
                NegativityClient.cameraAnchor.field_1350);
        method_19325(90, NegativityClient.cinematicPitch(tickDelta));
    }
}

package dev.negativity.client;

import dev.negativity.Negativity;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1043;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

import org.joml.Matrix4f;

/**
 * Drains the world's colour with a grey veil as the negative days pass, and draws the eye where the
 * sun should be. The eye texture is created on first use and freed again by close().
 */
public final class FadeRenderer {
    private static final class_2960 EYE = Negativity.id("textures/environment/eye.png");
    private static class_1043 eye;

    private FadeRenderer() {
    }

    public static void render(WorldRenderContext context) {
        float fade = NegativityClient.worldFade();
        if (fade > 0) {
            // Full drain (day 40 on) is a veil at alpha 180, so the world stays visible in grey. It
            // lies in view space, one block before the camera, wide enough for any screen at 110 degrees.
            quad(context.consumers().getBuffer(class_1921.method_49042()), new Matrix4f(), 0, 0, -1, 12, 0x80, (int) (fade * 180));
        }
        if (NegativityClient.eyeVisible()) {
            if (eye == null) {
                eye = new class_1043(16, 16, false);
                class_310.method_1551().method_1531().method_4616(EYE, eye);
            }
            // The eye sits 100 blocks out along the sun's path and grows from 8 to 32 blocks over
            // the 6000 ticks it takes to climb to noon.
            double angle = class_310.method_1551().field_1687.method_30274(context.tickDelta()) * Math.PI * 2;
            float size = 8 + Math.min(NegativityClient.eyeAge(), 6_000L) / 250f;
            // The context's matrix carries the camera's rotation, so the eye is placed in the world's axes.
            quad(context.consumers().getBuffer(class_1921.method_23580(EYE)), context.matrixStack().method_23760().method_23761(),
                    (float) -Math.sin(angle) * 100, (float) Math.cos(angle) * 100, 0, size, 0xFF, 0xFF);
        }
    }

    private static void quad(class_4588 buffer, Matrix4f matrix, float x, float y, float z, float size, int grey, int alpha) {
        float h = size / 2;
        float[][] corners = {{-h, -h}, {h, -h}, {h, h}, {-h, h}};
        for (float[] c : corners) {
            // Quads lying at z -1 face the camera; the eye lies flat in the sky.
            if (z != 0) buffer.method_22918(matrix, x + c[0], y + c[1], z);
            else buffer.method_22918(matrix, x + c[0], y, c[1]);
            buffer.method_1336(grey, grey, grey, alpha).method_22913(c[0] < 0 ? 0 : 1, c[1] < 0 ? 0 : 1).method_22922(class_4608.field_21444)
                    .method_22916(0xF000F0).method_22914(0, -1, 0).method_1344();
        }
    }

    /**
     * Frees the eye texture. Safe to call when nothing was created.
     */
    public static void close() {
        if (eye == null) return;
        class_310.method_1551().method_1531().method_4615(EYE);
        eye = null;
    }
}

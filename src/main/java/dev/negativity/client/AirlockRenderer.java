package dev.negativity.client;

import dev.negativity.AirlockEntity;
import dev.negativity.Negativity;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import org.joml.Matrix4f;

/**
 * Draws the 3x3 door of an airlock. The panel blocks themselves are invisible; the door slides up
 * into the hull as progress runs from 0 (closed) to 20 (open), and a panel is hidden once it has
 * passed the top of the doorway.
 */
public final class AirlockRenderer implements class_827<AirlockEntity> {
    public AirlockRenderer(class_5614.class_5615 context) {
    }

    /**
     * Door travel in blocks for this frame: progress interpolated from previous by the tick delta,
     * where 20 is the full three blocks.
     */
    public static float offset(AirlockEntity airlock, float tickDelta) {
        return 3f * (airlock.previous + (airlock.progress - airlock.previous) * tickDelta) / 20f;
    }

    @Override
    public void method_3569(AirlockEntity airlock, float tickDelta, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        float lift = offset(airlock, tickDelta);
        class_4588 buffer = consumers.getBuffer(class_1921.method_23572(Negativity.id("textures/block/airlock_panel.png")));
        Matrix4f matrix = matrices.method_23760().method_23761();
        class_2338 control = airlock.method_11016();
        for (class_2338 panel : AirlockEntity.panels(control)) {
            float x = panel.method_10263() - control.method_10263();
            float y = panel.method_10264() - control.method_10264() + lift;
            // The doorway's top edge is one block below the control; a row is hidden once its
            // bottom edge has passed it.
            if (y >= -1) continue;
            for (float[] c : new float[][] {{0, 0}, {1, 0}, {1, 1}, {0, 1}}) {
                buffer.method_22918(matrix, x + c[0], y + c[1], 0.5f).method_1336(0x9A, 0xA4, 0xAE, 0xFF)
                        .method_22913(c[0], c[1]).method_22922(overlay).method_22916(light).method_22914(0, 0, 1).method_1344();
            }
        }
    }
}

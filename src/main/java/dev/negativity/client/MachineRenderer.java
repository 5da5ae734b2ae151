/*
 * Renders the machine's block entity as two quads on one translucent layer, 1.75 blocks above the
 * block's corner origin and centred on it: a 0.6-square face at alpha 0xB4, then a 0.05 by 0.4
 * hand at full alpha that turns with the world's time of day. The push at the start and the pop at
 * the end keep the translation and rotation from reaching whatever is drawn after this block.
 */
package dev.negativity.client;

import dev.negativity.MachineEntity;
import dev.negativity.Negativity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_827;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Draws the crystalline clock above its block: a translucent face and one hand that follows the
 * world's time of day, so it runs backwards while the rewind turns time back.
 */
public final class MachineRenderer implements class_827<MachineEntity> {
    private static final class_2960 TEXTURE = Negativity.id("textures/block/crystalline_clock.png");

    public MachineRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(MachineEntity machine, float tickDelta, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        // With no world the time is 0, which the rotation below turns into a quarter turn away
        // from the noon position.
        long time = machine.method_10997() == null ? 0 : machine.method_10997().method_8532();
        matrices.method_22903();
        matrices.method_22904(0.5, 1.75, 0.5);
        draw(consumers.getBuffer(class_1921.method_23580(TEXTURE)), matrices.method_23760().method_23761(), 0.6f, 0.6f, 0xB4, light);
        // One turn a day: noon (6000) points straight up.
        matrices.method_22907(new Quaternionf().rotateZ((float) (-(time % 24_000L) / 24_000.0 * Math.PI * 2 + Math.PI / 2)));
        // The rotation comes first, so this 0.2 lift runs along the turned hand: the 0.4-tall hand
        // then spans from the face centre to 0.4 out. At time 18000 the angle is -0.75 × 2π + π/2
        // = -π, so it points straight down. The 0.01 in z keeps it in front of the face.
        matrices.method_22904(0, 0.2, 0.01);
        draw(consumers.getBuffer(class_1921.method_23580(TEXTURE)), matrices.method_23760().method_23761(), 0.05f, 0.4f, 0xFF, light);
        matrices.method_22909();
    }

    /**
     * Builds a quad centred on the matrix origin in its z 0 plane. UVs are 0 or 1 by each corner's
     * sign, so the whole texture is stretched over any size. The overlay is fixed, and the normal
     * is +z.
     */
    private static void draw(class_4588 buffer, Matrix4f matrix, float width, float height, int alpha, int light) {
        float w = width / 2, h = height / 2;
        for (float[] c : new float[][] {{-w, -h}, {w, -h}, {w, h}, {-w, h}}) {
            buffer.method_22918(matrix, c[0], c[1], 0).method_1336(0xC8, 0xE9, 0xE4, alpha).method_22913(c[0] < 0 ? 0 : 1, c[1] < 0 ? 0 : 1)
                    .method_22922(class_4608.field_21444).method_22916(light).method_22914(0, 0, 1).method_1344();
        }
    }
}

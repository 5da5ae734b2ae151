/*
 * Stairs block shaped after another block, using that block's default state as the base and
 * copying its settings.
 */
package dev.negativity;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2248;
import net.minecraft.class_2510;

public final class MetalStairs extends class_2510 {
    public MetalStairs(class_2248 base) {
        super(base.method_9564(), FabricBlockSettings.copyOf(base));
    }
}

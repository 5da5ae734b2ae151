// Stand-in for Fabric API's FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

/**
 * Offers only four of Fabric's many setters.
 */
public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings copyOf(class_4970 block) {
        var settings = new FabricBlockSettings();
        settings.copyFrom(block);
        return settings;
    }
    public FabricBlockSettings strength(float hardness, float resistance) { method_9629(hardness, resistance); return this; }
    public FabricBlockSettings strength(float strength) { method_9632(strength); return this; }
    public FabricBlockSettings luminance(int level) { method_9631(state -> level); return this; }
    public FabricBlockSettings nonOpaque() { method_22488(); return this; }
}

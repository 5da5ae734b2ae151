// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    /**
     * Only these seven sound events exist in this stub.
     */
    public static final class_3414 field_14962 = of("block.lever.click"), field_15102 = of("block.fire.extinguish"), field_15134 = of("block.piston.extend"),
            field_15152 = of("entity.generic.explode"), field_15228 = of("block.piston.contract"), field_19344 = of("block.beacon.deactivate"),
            field_38068 = of("entity.warden.heartbeat");
    private static class_3414 of(String id) { return new class_3414(new class_2960(id)); }
}

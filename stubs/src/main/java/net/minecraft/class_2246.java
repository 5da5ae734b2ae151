// Stand-in for Minecraft's Blocks: the vanilla blocks the flat world and the mod use.
package net.minecraft;

/**
 * Every entry except the plants, pots and water is a plain block here, unlike Minecraft, where
 * grass blocks, logs, leaves, sand, gravel, bamboo, bars, levers and the end portal have their own
 * classes and behaviour.
 */
public class class_2246 {
    private static class_4970.class_2251 solid() { return class_4970.class_2251.method_9637(); }
    public static final class_2248 field_10124 = register("air", new class_2248(solid().air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(solid()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(solid()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(solid()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(solid()));
    public static final class_2248 field_10479 = register("grass", new class_2261(solid().method_9634().method_51371()));
    public static final class_2248 field_10182 = register("dandelion", new class_2261(solid().method_9634()));
    public static final class_2248 field_10495 = register("flower_pot", new class_2362(field_10124, solid().method_22488()));
    public static final class_2248 field_10354 = register("potted_dandelion", new class_2362(field_10182, solid().method_22488()));
    /**
     * A plain block reporting water here, unlike Minecraft's FluidBlock.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(solid().method_9634().method_51371()) {
        @Override public class_3610 method_9545(class_2680 state) { return class_3610.WATER; }
    });
    public static final class_2248 field_10431 = register("oak_log", new class_2248(solid()));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2248(solid().method_22488()));
    public static final class_2248 field_10102 = register("sand", new class_2248(solid()));
    public static final class_2248 field_10255 = register("gravel", new class_2248(solid()));
    public static final class_2248 field_10460 = register("clay", new class_2248(solid()));
    public static final class_2248 field_10211 = register("bamboo", new class_2248(solid().method_22488()));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(solid()));
    public static final class_2248 field_10033 = register("glass", new class_2248(solid().method_22488()));
    public static final class_2248 field_27115 = register("tinted_glass", new class_2248(solid().method_22488()));
    public static final class_2248 field_10363 = register("lever", new class_2248(solid().method_9634()));
    public static final class_2248 field_27159 = register("amethyst_block", new class_2248(solid()));
    public static final class_2248 field_10576 = register("iron_bars", new class_2248(solid().method_22488()));
    public static final class_2248 field_28681 = register("moss_block", new class_2248(solid()));
    public static final class_2248 field_37576 = register("mud", new class_2248(solid()));
    public static final class_2248 field_37547 = register("muddy_mangrove_roots", new class_2248(solid()));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(solid()));
    public static final class_2248 field_10515 = register("netherrack", new class_2248(solid()));
    public static final class_2248 field_22120 = register("crimson_nylium", new class_2248(solid()));
    public static final class_2248 field_22113 = register("warped_nylium", new class_2248(solid()));
    public static final class_2248 field_10027 = register("end_portal", new class_2248(solid().method_9634()));
    public static final class_2248 field_10471 = register("end_stone", new class_2248(solid()));

    private static class_2248 register(String id, class_2248 block) { return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block); }
}

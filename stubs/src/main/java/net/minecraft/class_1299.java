// Stand-in for Minecraft's EntityType: the types the mod names, each with its spawn group.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Not put in the registry here, unlike Minecraft's player type, so lookups by id miss it.
     */
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", class_1311.field_17715);
    public static final class_1299<class_1308> field_6093 = mob("pig", class_1311.field_6294), field_6085 = mob("cow", class_1311.field_6294),
            field_6115 = mob("sheep", class_1311.field_6294), field_6132 = mob("chicken", class_1311.field_6294), field_6143 = mob("mooshroom", class_1311.field_6294),
            field_6140 = mob("rabbit", class_1311.field_6294), field_6077 = mob("villager", class_1311.field_17715),
            field_6084 = mob("cave_spider", class_1311.field_6302), field_6046 = mob("creeper", class_1311.field_6302), field_6123 = mob("drowned", class_1311.field_6302),
            field_6086 = mob("elder_guardian", class_1311.field_6302), field_6091 = mob("enderman", class_1311.field_6302), field_6128 = mob("endermite", class_1311.field_6302),
            field_6090 = mob("evoker", class_1311.field_6302), field_6118 = mob("guardian", class_1311.field_6302), field_6071 = mob("husk", class_1311.field_6302),
            field_6078 = mob("phantom", class_1311.field_6302), field_6105 = mob("pillager", class_1311.field_6302), field_6134 = mob("ravager", class_1311.field_6302),
            field_6125 = mob("silverfish", class_1311.field_6302), field_6137 = mob("skeleton", class_1311.field_6302), field_6069 = mob("slime", class_1311.field_6302),
            field_6079 = mob("spider", class_1311.field_6302), field_6098 = mob("stray", class_1311.field_6302), field_6117 = mob("vindicator", class_1311.field_6302),
            field_38095 = mob("warden", class_1311.field_6302), field_6145 = mob("witch", class_1311.field_6302), field_6076 = mob("wither_skeleton", class_1311.field_6302),
            field_6051 = mob("zombie", class_1311.field_6302), field_6054 = mob("zombie_villager", class_1311.field_6302), field_6099 = mob("blaze", class_1311.field_6302),
            field_6107 = mob("ghast", class_1311.field_6302), field_21973 = mob("hoglin", class_1311.field_6302), field_6102 = mob("magma_cube", class_1311.field_6302),
            field_25751 = mob("piglin_brute", class_1311.field_6302), field_23696 = mob("zoglin", class_1311.field_6302), field_6050 = mob("zombified_piglin", class_1311.field_6302),
            field_22281 = mob("piglin", class_1311.field_6302), field_6109 = mob("shulker", class_1311.field_6302), field_6116 = mob("ender_dragon", class_1311.field_6302),
            field_6119 = mob("wither", class_1311.field_6302);
    private final String name;
    private final class_1311 group;
    private class_1299(String name, class_1311 group) { this.name = name; this.group = group; }
    private static class_1299<class_1308> mob(String name, class_1311 group) { return class_2378.method_10230(class_7923.field_41177, new class_2960(name), new class_1299<>(name, group)); }
    public class_1311 method_5891() { return group; }
    public String name() { return name; }
    /**
     * Every type builds a plain class_1308 here, the player type included, unlike Minecraft's
     * per-type factories.
     */
    @SuppressWarnings("unchecked")
    public T method_5883(class_1937 world) { return (T) new class_1308((class_1299<class_1308>) (Object) this, world); }
}

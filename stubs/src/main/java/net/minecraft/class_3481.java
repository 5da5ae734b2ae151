// Stand-in for Minecraft's BlockTags: vanilla tags over the stand-in's blocks, other tags read from data/<ns>/tags/blocks/*.json.
package net.minecraft;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

public class class_3481 {
    public static final class_6862<class_2248> field_29822 = of("dirt"), field_25806 = of("base_stone_overworld"), field_15466 = of("sand"),
            field_15475 = of("logs"), field_15503 = of("leaves"), field_29823 = of("snow"), field_15467 = of("ice"), field_36265 = of("terracotta"),
            field_29193 = of("coal_ores"), field_28988 = of("iron_ores"), field_29195 = of("copper_ores"), field_23062 = of("gold_ores"),
            field_28990 = of("redstone_ores"), field_28991 = of("lapis_ores"), field_28989 = of("diamond_ores"), field_29194 = of("emerald_ores");
    private static final Map<class_2960, Set<class_2248>> TAGS = new HashMap<>(Map.of(
            field_29822.id(), Set.of(class_2246.field_10566, class_2246.field_10219, class_2246.field_10402, class_2246.field_28681, class_2246.field_37576, class_2246.field_37547),
            field_25806.id(), Set.of(class_2246.field_10340), field_15466.id(), Set.of(class_2246.field_10102),
            field_15475.id(), Set.of(class_2246.field_10431), field_15503.id(), Set.of(class_2246.field_10503)));

    private static class_6862<class_2248> of(String id) { return class_6862.method_40092(class_7924.field_41254, new class_2960(id)); }

    public static boolean contains(class_6862<class_2248> tag, class_2248 block) { return blocks(tag.id()).contains(block); }

    /**
     * Only five tags have built-in members here. Any other tag is read once from a classpath JSON
     * file and then cached, including the snow, ore and terracotta tags declared above. A missing
     * file gives an empty tag, and entries naming unregistered blocks are skipped.
     */
    private static Set<class_2248> blocks(class_2960 id) {
        var known = TAGS.get(id);
        if (known != null) return known;
        Set<class_2248> set = new HashSet<>();
        var in = class_3481.class.getClassLoader().getResourceAsStream("data/" + id.method_12836() + "/tags/blocks/" + id.method_12832() + ".json");
        if (in != null) for (var value : JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")) {
            String entry = value.getAsString();
            if (entry.startsWith("#")) set.addAll(blocks(new class_2960(entry.substring(1))));
            else if (class_7923.field_41175.method_10223(new class_2960(entry)) != null) set.add(class_7923.field_41175.method_10223(new class_2960(entry)));
        }
        TAGS.put(id, set);
        return set;
    }
}

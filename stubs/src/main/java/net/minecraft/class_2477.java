// Stand-in for Minecraft's Language: en_us strings from assets/<ns>/lang/en_us.json of each loaded namespace.
package net.minecraft;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public class class_2477 {
    private static final class_2477 INSTANCE = new class_2477();
    private final Map<String, String> strings = new HashMap<>();
    public static class_2477 method_10517() { return INSTANCE; }
    /**
     * Strings exist only once this runs per namespace; Minecraft's instance comes already loaded.
     */
    public static void load(String namespace) {
        var in = class_2477.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                .forEach(e -> INSTANCE.strings.put(e.getKey(), e.getValue().getAsString()));
    }
    public String method_4679(String key, String fallback) { return strings.getOrDefault(key, fallback); }
}

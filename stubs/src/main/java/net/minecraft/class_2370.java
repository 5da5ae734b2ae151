// Stand-in for Minecraft's SimpleRegistry; a data registry reads missing entries from data/<ns>/<folder>/<path>.json.
package net.minecraft;

import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final String folder;
    private final Function<JsonObject, T> reader;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key, String folder, Function<JsonObject, T> reader) { this.key = key; this.folder = folder; this.reader = reader; }
    public class_2370(String name) { this(class_5321.method_29180(new class_2960(name)), null, null); }
    public void add(class_2960 id, T entry) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.method_29177());
        entries.put(id, entry); ids.put(entry, id);
    }
    @Override public T method_10223(class_2960 id) {
        // Unlike Minecraft's registry, an unknown id in a registry with a folder is read from a
        // classpath JSON file on first lookup and then kept.
        if (!entries.containsKey(id) && folder != null) {
            var in = class_2370.class.getClassLoader().getResourceAsStream("data/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json");
            if (in != null) add(id, reader.apply(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject()));
        }
        return entries.get(id);
    }
    @Override public class_2960 method_10221(T entry) { return ids.get(entry); }
    @Override public class_6880.class_6883<T> method_40290(class_5321<T> entryKey) {
        T value = method_10223(entryKey.method_29177());
        if (value == null) throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        return new class_6880.class_6883<>(entryKey, value);
    }
    @Override public Iterator<T> iterator() { return entries.values().iterator(); }
}

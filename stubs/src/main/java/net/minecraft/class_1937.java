// Stand-in for Minecraft's World: chunks of block states made on first use, block entities and their tickers, time.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1936, class_5424, AutoCloseable {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960("overworld"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(class_5321.method_29180(new class_2960("dimension")), new class_2960("the_end"));
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    protected long time, timeOfDay;
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final List<class_2586> tickers = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean client) { registryKey = key; field_9236 = client; }
    public class_5321<class_1937> method_27983() { return registryKey; }
    public long method_8510() { return time; }
    /**
     * A fresh random per call, unlike Minecraft's single world random.
     */
    public class_5819 method_8409() { return class_5819.method_43047(); }
    @Override public long method_8532() { return timeOfDay; }
    protected void generate(class_2818 chunk) {}
    protected void onLoad(class_2818 chunk) {}
    void changed(class_2338 pos, class_2680 state) {}
    public class_2818 loaded(int x, int z) { return chunks.get(new class_1923(x, z).method_8324()); }
    public Collection<class_2818> chunks() { return chunks.values(); }
    public class_2818 method_8497(int x, int z) {
        class_2818 chunk = loaded(x, z);
        if (chunk == null) {
            chunks.put(new class_1923(x, z).method_8324(), chunk = new class_2818(this, new class_1923(x, z)));
            generate(chunk);
            onLoad(chunk);
        }
        return chunk;
    }
    public class_2818 method_8500(class_2338 pos) { return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4); }
    @Override public class_2680 method_8320(class_2338 pos) { return method_8500(pos).method_8320(pos); }
    @Override public class_2586 method_8321(class_2338 pos) { return method_8500(pos).method_8321(pos); }
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < method_31607() || pos.method_10264() >= method_31600()) return false;
        // Only flag 64 has an effect here, while Minecraft also acts on the notify and
        // neighbor-update flags.
        return method_8500(pos).method_12010(pos, state, (flags & 64) != 0) != null;
    }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }
    public void method_8544(class_2338 pos) { method_8500(pos).method_12041(pos); }
    void addTicker(class_2586 be) { if (!tickers.contains(be)) tickers.add(be); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void method_18471() {
        for (var be : new ArrayList<>(tickers)) {
            if (be.method_11015()) { tickers.remove(be); continue; }
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                // Asks for the ticker on every tick, while Minecraft builds it once when the block
                // entity loads.
                class_5558 ticker = provider.method_31645(this, state, be.method_11017());
                if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }
    @Override public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2818 chunk = method_8497(x >> 4, z >> 4);
        // Scans the column on each call, unlike Minecraft, which reads a stored heightmap.
        for (int y = chunk.topY() - 1; y >= method_31607(); y--) if (type.test(chunk.method_8320(new class_2338(x, y, z)))) return y + 1;
        return method_31607();
    }
    @Override public void close() {}
}

// Stand-in for Minecraft's PersistentStateManager: one NBT file per state in the world's data folder.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_18> field_134 = new HashMap<>();
    private final File field_17664;
    public class_26(File directory) { field_17664 = directory; }
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> reader, Supplier<T> supplier, String id) {
        var state = (T) field_134.get(id);
        if (state == null) {
            File file = new File(field_17664, id + ".dat");
            // A read error throws here; Minecraft logs it and returns a new state.
            try { state = file.exists() ? reader.apply(class_2507.method_10633(file).method_10562("data")) : supplier.get(); } catch (IOException e) { throw new UncheckedIOException(e); }
            field_134.put(id, state);
        }
        return state;
    }
    public void method_125() { field_17664.mkdirs(); field_134.forEach((id, state) -> state.method_17919(new File(field_17664, id + ".dat"))); }
}

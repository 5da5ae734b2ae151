// Stand-in for Minecraft's PersistentState.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class class_18 {
    private boolean field_72;
    public abstract class_2487 method_75(class_2487 nbt);
    public void method_80() { field_72 = true; }
    public boolean method_79() { return field_72; }
    public void method_17919(File file) {
        if (!field_72) return;
        var root = new class_2487();
        root.method_10566("data", method_75(new class_2487()));
        // Throws on failure, unlike Minecraft, which logs it.
        try { class_2507.method_10634(root, file); } catch (IOException e) { throw new UncheckedIOException(e); }
        field_72 = false;
    }
}

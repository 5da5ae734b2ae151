// Stand-in for Minecraft's ItemGroup: name, icon and entries collected on demand.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 name;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;
    private class_1761(class_2561 name, Supplier<class_1799> icon, class_7914 entries) { this.name = name; this.icon = icon; this.entries = entries; }
    public class_2561 method_7737() { return name; }
    /**
     * The supplier runs on each call, while Minecraft caches the icon.
     */
    public class_1799 method_7747() { return icon.get(); }
    /**
     * Rebuilt on each call with an empty context, unlike Minecraft's cached display stacks.
     */
    public List<class_1799> method_45414() { List<class_1799> out = new ArrayList<>(); entries.accept(new class_8128() {}, item -> out.add(new class_1799(item))); return out; }

    public static class class_7913 {
        private class_2561 name = class_2561.method_43470("");
        private Supplier<class_1799> icon;
        private class_7914 entries;
        public class_7913 method_47321(class_2561 name) { this.name = name; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }
        public class_1761 method_47324() { return new class_1761(name, icon, entries); }
    }
    @FunctionalInterface public interface class_7914 { void accept(class_8128 context, class_7704 entries); }
    @FunctionalInterface public interface class_7704 { void method_45421(class_1935 item); }
    public interface class_8128 {}
}

// Stand-in for Minecraft's MutableText: a literal or a translatable key, resolved through the lang files.
package net.minecraft;

import java.util.function.UnaryOperator;

/**
 * Supports only a literal or a single translation key with arguments. There are no appended
 * siblings.
 */
public class class_5250 implements class_2561 {
    private final String literal, key;
    private final Object[] args;
    private class_2583 style = class_2583.field_24360;
    class_5250(String literal, String key, Object... args) { this.literal = literal; this.key = key; this.args = args; }
    public class_5250 method_10862(class_2583 style) { this.style = style; return this; }
    public class_5250 method_27694(UnaryOperator<class_2583> styler) { return method_10862(styler.apply(style)); }
    @Override public class_2583 method_10866() { return style; }
    @Override public String getString() {
        if (literal != null) return literal;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        return String.format(class_2477.method_10517().method_4679(key, key), resolved);
    }
    @Override public String toString() { return getString(); }
}

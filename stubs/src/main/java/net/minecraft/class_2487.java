// Stand-in for Minecraft's NbtCompound: typed values by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    final Map<String, Object> values = new LinkedHashMap<>();
    /**
     * Gives Java map text like {a=1}, not Minecraft's SNBT.
     */
    @Override public String method_10714() { return values.toString(); }
    @Override public byte method_10711() { return 10; }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10544(String key, long v) { values.put(key, v); }
    public void method_10569(String key, int v) { values.put(key, v); }
    public void method_10556(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public void method_10582(String key, String v) { values.put(key, v); }
    public void method_10549(String key, double v) { values.put(key, v); }
    /**
     * Returns the stored value; Minecraft returns the element it replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 v) { values.put(key, v); return v; }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public boolean method_10577(String key) { return method_10550(key) != 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type) ? l : new class_2499();
    }
}

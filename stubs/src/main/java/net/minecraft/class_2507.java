// Stand-in for Minecraft's NbtIo: gzip-compressed binary NBT files.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static void method_10634(class_2487 nbt, File file) throws IOException {
        try (var out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) { out.writeByte(10); out.writeUTF(""); write(out, nbt); }
    }
    public static class_2487 method_10633(File file) throws IOException {
        // The root type byte and name are discarded; Minecraft rejects a root that is not a
        // compound.
        try (var in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) { in.readByte(); in.readUTF(); return (class_2487) read(in, 10); }
    }
    private static byte type(Object v) {
        // Tag ids cover only byte, int, long, double, string, list and compound; Minecraft also
        // has short, float and array tags.
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Double ? 6 : v instanceof String ? 8 : ((class_2520) v).method_10711();
    }
    private static void write(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Byte b) out.writeByte(b);
        else if (v instanceof Integer i) out.writeInt(i);
        else if (v instanceof Long l) out.writeLong(l);
        else if (v instanceof Double d) out.writeDouble(d);
        else if (v instanceof String s) out.writeUTF(s);
        else if (v instanceof class_2519 s) out.writeUTF(s.value());
        else if (v instanceof class_2499 list) {
            out.writeByte(list.elementType()); out.writeInt(list.size());
            for (var e : list) write(out, e);
        } else {
            for (Map.Entry<String, Object> e : ((class_2487) v).values.entrySet()) { out.writeByte(type(e.getValue())); out.writeUTF(e.getKey()); write(out, e.getValue()); }
            out.writeByte(0);
        }
    }
    private static Object read(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                var list = new class_2499(); int elementType = in.readByte(), n = in.readInt();
                for (int i = 0; i < n; i++) { Object e = read(in, elementType); list.add(e instanceof String s ? class_2519.method_23256(s) : (class_2520) e); }
                return list;
            }
            default: {
                var nbt = new class_2487();
                for (int t = in.readByte(); t != 0; t = in.readByte()) { String key = in.readUTF(); nbt.values.put(key, read(in, t)); }
                return nbt;
            }
        }
    }
}

// Stand-in for Minecraft's PacketByteBuf: a netty buffer with the game's own value encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) { super(parent); }
    /**
     * Writes the ordinal as a four-byte int; Minecraft uses a VarInt.
     */
    public class_2540 method_10817(Enum<?> value) { writeInt(value.ordinal()); return this; }
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[readInt()]; }
    public class_2540 method_10807(class_2338 pos) { writeLong(pos.method_10063()); return this; }
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
}

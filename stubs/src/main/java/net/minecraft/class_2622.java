// Stand-in for Minecraft's BlockEntityUpdateS2CPacket: position, type and NBT of a block entity.
package net.minecraft;

public class class_2622 implements class_2596<Object> {
    public final class_2338 field_12040;
    public final class_2591<?> field_12038;
    public final class_2487 field_12039;
    public class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) { field_12040 = pos; field_12038 = type; field_12039 = nbt; }
    public static class_2622 method_38585(class_2586 be) { return new class_2622(be.method_11016(), be.method_11017(), be.method_16887()); }
}

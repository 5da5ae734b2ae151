// Stand-in for Minecraft's Heightmap types, computed from the blocks.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13202, field_13197, field_13203;
        public boolean test(class_2680 state) {
            if (this == field_13202) return !state.method_26215();
            boolean blocking = state.method_26204().field_23155.collidable || !state.method_26227().method_15769();
            return blocking && (this == field_13197 || !state.method_26164(class_3481.field_15503));
        }
    }
}

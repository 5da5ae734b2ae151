// Stand-in for Minecraft's AbstractBlock, its Settings and AbstractBlockState.
package net.minecraft;

import java.util.Map;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 field_23155;
    protected class_4970(class_2251 settings) { field_23155 = settings; }
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 old, boolean notify) {}
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 next, boolean moved) {
        if (this instanceof class_2343 && !next.method_27852((class_2248) this)) world.method_8544(pos);
    }
    /**
     * Non-collidable blocks get an empty outline here. Minecraft's default outline is a full cube
     * regardless of collision.
     */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_23155.collidable ? class_2248.method_9541(0, 0, 0, 16, 16, 16) : class_265.EMPTY; }
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_23155.collidable ? method_9530(state, world, pos, context) : class_265.EMPTY; }
    public class_3610 method_9545(class_2680 state) { return class_3610.EMPTY; }

    public static class class_2251 {
        public boolean collidable = true, replaceable, opaque = true, air;
        public float hardness, resistance;
        public ToIntFunction<class_2680> luminance = state -> 0;
        public static class_2251 method_9637() { return new class_2251(); }
        public static class_2251 method_9630(class_4970 block) { var copy = new class_2251(); copy.copyFrom(block); return copy; }
        protected void copyFrom(class_4970 block) {
            var s = block.field_23155;
            collidable = s.collidable; replaceable = s.replaceable; opaque = s.opaque; air = s.air;
            hardness = s.hardness; resistance = s.resistance; luminance = s.luminance;
        }
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_2251 method_51371() { replaceable = true; return this; }
        /**
         * Also turns collision off and replaceable on, which Minecraft's air setting leaves to
         * separate calls.
         */
        public class_2251 air() { air = true; collidable = false; replaceable = true; return this; }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }
        public class_2248 method_26204() { return field_24739; }
        public boolean method_27852(class_2248 block) { return field_24739 == block; }
        public boolean method_26215() { return field_24739.field_23155.air; }
        public boolean method_45474() { return field_24739.field_23155.replaceable; }
        public boolean method_26164(class_6862<class_2248> tag) { return class_3481.contains(tag, field_24739); }
        public class_3610 method_26227() { return field_24739.method_9545((class_2680) this); }
        public class_265 method_26220(class_1922 world, class_2338 pos) { return field_24739.method_9549((class_2680) this, world, pos, class_3726.method_16194()); }
        /**
         * Prints the registry id with properties, unlike Minecraft's Block{...} form.
         */
        @Override public String toString() {
            var id = class_7923.field_41175.method_10221(field_24739);
            if (values.isEmpty()) return String.valueOf(id);
            var sb = new StringBuilder(id + "[");
            values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.method_11899()).append('=').append(v));
            return sb.append(']').toString();
        }
    }
}

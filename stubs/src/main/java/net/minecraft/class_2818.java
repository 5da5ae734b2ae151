// Stand-in for Minecraft's WorldChunk: block changes with their callbacks, block entities and their tickers.
package net.minecraft;

public class class_2818 extends class_2791 {
    private final class_1937 field_12858;
    public class_2818(class_1937 world, class_1923 pos) { super(pos); field_12858 = world; }
    public class_1937 method_12200() { return field_12858; }
    /**
     * No heightmaps are updated when a block is set, unlike Minecraft's WorldChunk.
     */
    @Override public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = section(pos.method_10264()).method_12256(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state);
        if (old == state) return null;
        class_2248 block = state.method_26204();
        if (!field_12858.field_9236) old.method_26204().method_9536(old, field_12858, pos, state, moved);
        else if (!old.method_27852(block) && old.method_26204() instanceof class_2343) method_12041(pos);
        if (!method_8320(pos).method_27852(block)) return null;
        if (!field_12858.field_9236) block.method_9615(state, field_12858, pos, old, moved);
        if (block instanceof class_2343 provider) {
            class_2586 be = field_12845.get(pos);
            if (be == null) { be = provider.method_10123(pos.method_10062(), state); if (be != null) method_12007(be); }
            else be.method_31664(state);
        }
        field_12858.changed(pos, state);
        return old;
    }
    public void method_12007(class_2586 be) {
        be.method_31662(field_12858);
        class_2586 old = field_12845.put(be.method_11016(), be);
        if (old != null && old != be) old.method_11012();
        field_12858.addTicker(be);
    }
    public void method_12041(class_2338 pos) { class_2586 be = field_12845.remove(pos); if (be != null) be.method_11012(); }
}

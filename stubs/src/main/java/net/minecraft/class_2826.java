// Stand-in for Minecraft's ChunkSection: 16^3 block states and the palette of states ever stored.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_2826 {
    private class_2680[] states;
    private final List<class_2680> palette = new ArrayList<>(List.of(class_2246.field_10124.method_9564()));
    private int nonAir;
    public class_2680 method_12254(int x, int y, int z) { return states == null ? class_2246.field_10124.method_9564() : states[y << 8 | z << 4 | x]; }
    /**
     * Writes take no lock, unlike Minecraft's ChunkSection, which locks its container when a block
     * state is set.
     */
    public class_2680 method_12256(int x, int y, int z, class_2680 state) {
        if (states == null) java.util.Arrays.fill(states = new class_2680[4096], class_2246.field_10124.method_9564());
        class_2680 old = states[y << 8 | z << 4 | x];
        states[y << 8 | z << 4 | x] = state;
        if (!palette.contains(state)) palette.add(state);
        nonAir += (state.method_26215() ? 0 : 1) - (old.method_26215() ? 0 : 1);
        return old;
    }
    public boolean method_38292() { return nonAir == 0; }
    public boolean method_19523(Predicate<class_2680> predicate) { return palette.stream().anyMatch(predicate); }
}

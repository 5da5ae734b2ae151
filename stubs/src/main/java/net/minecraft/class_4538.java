// Stand-in for Minecraft's WorldView.
package net.minecraft;

public interface class_4538 extends class_1922 {
    int method_8624(class_2902.class_2903 type, int x, int z);
    class_5455 method_30349();
    default class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) { return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260()); }
    /**
     * This is fixed at 63 here, while the game takes the sea level from the world's chunk
     * generator.
     */
    default int method_8615() { return 63; }
}

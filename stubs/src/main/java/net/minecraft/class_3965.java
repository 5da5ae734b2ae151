// Stand-in for Minecraft's BlockHitResult.
package net.minecraft;

public class class_3965 {
    private final class_2338 pos;
    /**
     * Keeps only the position. The hit point, side and insideBlock are ignored.
     */
    public class_3965(class_243 hit, class_2350 side, class_2338 pos, boolean insideBlock) { this.pos = pos; }
    public class_2338 method_17777() { return pos; }
}

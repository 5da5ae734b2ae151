// Stand-in for Minecraft's DrawContext: records what is drawn on a 427x240 scaled window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();
    /**
     * Gives a fixed 427 by 240, unlike Minecraft, which reports the scaled window size.
     */
    public int method_51421() { return 427; }
    public int method_51443() { return 240; }
    public void method_25294(int x1, int y1, int x2, int y2, int color) { drawn.add(String.format("rect %d,%d-%d,%d #%08X", x1, y1, x2, y2, color)); }
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) { drawn.add(String.format("gradient %d,%d-%d,%d #%08X to #%08X", x1, y1, x2, y2, top, bottom)); }
    public void method_25300(class_327 font, String text, int x, int y, int color) { drawn.add(String.format("text \"%s\" at %d,%d #%06X", text, x, y, color)); }
}

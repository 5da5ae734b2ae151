// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

/**
 * Elements of any type can be added here, while the game's list refuses an element whose type
 * differs from the type it holds.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    @Override public String method_10714() { return toString(); }
    @Override public byte method_10711() { return 9; }
    public byte elementType() { return isEmpty() ? 0 : get(0).method_10711(); }
}

// Stand-in for Minecraft's NbtElement.
package net.minecraft;

public interface class_2520 {
    String method_10714();
    byte method_10711();
}

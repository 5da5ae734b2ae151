// Stand-in for Minecraft's EntityLike.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    UUID method_5667();
    class_238 method_5829();
}

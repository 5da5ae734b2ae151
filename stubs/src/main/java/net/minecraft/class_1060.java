// Stand-in for Minecraft's TextureManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    public final Map<class_2960, class_1044> textures = new HashMap<>();
    /**
     * Replaced textures stay open, unlike Minecraft's.
     */
    public void method_4616(class_2960 id, class_1044 texture) { textures.put(id, texture); }
    public void method_4615(class_2960 id) { var t = textures.remove(id); if (t != null) t.close(); }
}

// Stand-in for Minecraft's ClientWorld: the client's copy of time and block entities.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) { super(key, true); }
    public void method_8435(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public void setTime(long time) { this.time = time; }
    public void tick() { time++; timeOfDay++; method_18471(); }
    @Override public class_5455 method_30349() { return null; }
    @Override public List<class_746> method_18456() { var p = class_310.method_1551().field_1724; return p == null ? List.of() : List.of(p); }
    /**
     * Does nothing, so client-side sounds are never played.
     */
    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    @Override public net.minecraft.server.MinecraftServer method_8503() { return null; }
}

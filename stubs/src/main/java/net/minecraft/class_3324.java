// Stand-in for Minecraft's PlayerManager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final net.minecraft.server.MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    public class_3324(net.minecraft.server.MinecraftServer server) { this.server = server; }
    public List<class_3222> method_14571() { return players; }
    public void connect(class_3222 player) { players.add(player); player.method_51469().players.add(player); }
    public void method_14611(class_3222 player) { players.remove(player); player.method_51469().players.remove(player); }
    /**
     * Ignores alive and any spawn point, unlike Minecraft: the new player always appears in the
     * overworld, on top of column 0,0.
     */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        method_14611(player);
        var world = server.method_30002();
        var fresh = new class_3222(server, world, player.method_5667());
        fresh.field_13987 = player.field_13987;
        fresh.field_13987.field_14140 = fresh;
        fresh.method_5808(.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), .5, 0, 0);
        connect(fresh);
        fresh.field_13987.moved();
        return fresh;
    }
}

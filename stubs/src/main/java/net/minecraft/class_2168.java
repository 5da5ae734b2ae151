// Stand-in for Minecraft's ServerCommandSource: a command run by a player.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 implements class_2172 {
    private final net.minecraft.server.MinecraftServer server;
    private final class_3222 player;
    public class_2168(net.minecraft.server.MinecraftServer server, class_3222 player) { this.server = server; this.player = player; }
    public net.minecraft.server.MinecraftServer method_9211() { return server; }
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here", null, 0);
        return player;
    }
    public class_3222 method_44023() { return player; }
    @Override public boolean method_9259(int level) { return player == null || player.permissionLevel >= level; }
    public void method_9213(class_2561 message) { if (player != null) player.field_13987.sendError(message); }
    /**
     * The broadcast flag is ignored, unlike Minecraft, which also tells operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { if (player != null) player.method_7353(feedback.get(), false); }
}

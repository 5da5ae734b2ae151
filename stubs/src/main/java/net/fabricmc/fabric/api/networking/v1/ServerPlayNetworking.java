// Stand-in for Fabric API's ServerPlayNetworking: packets go to the in-process client's receivers.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_2960 channel) { return player.field_13987.connected && ClientPlayNetworking.RECEIVERS.containsKey(channel); }
    /**
     * Hands the buffer straight to the client receiver, no connection.
     */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) { if (canSend(player, channel)) ClientPlayNetworking.receive(channel, buf); }
}

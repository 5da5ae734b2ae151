// Stand-in for Minecraft's integrated server: the overworld and the End, ticking, Fabric's server events, saving.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
    public final class_5455 registryManager = class_5455.create();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final File dir;
    public boolean spawnMonsters = true;
    public java.util.function.IntConsumer ticker = n -> {};

    public MinecraftServer(File dir) {
        this.dir = dir;
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, dir));
        worlds.put(class_1937.field_25181, new class_3218(this, class_1937.field_25181, dir));
        worlds.values().forEach(class_3218::load);
        commandManager = new class_2170(this);
    }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }

    /**
     * Fires only the END_WORLD_TICK and END_SERVER_TICK events. Fabric's start-of-tick events are
     * never invoked in this stub.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        for (var world : worlds.values()) {
            world.method_18765(shouldKeepTicking);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        if (method_30002().method_8510() % 20 == 0) class_310.method_1551().syncTime(this);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public class_3222 join() {
        var data = readLevel().method_10562("Player");
        // Only the overworld and the End exist, so any saved dimension other than the_end loads
        // into the overworld.
        var world = data.method_10545("Dimension") ? worlds.get(data.method_10558("Dimension").equals("the_end") ? class_1937.field_25181 : class_1937.field_25179) : method_30002();
        var player = new class_3222(this, world, data.method_10545("UUID") ? UUID.fromString(data.method_10558("UUID")) : UUID.randomUUID());
        if (data.method_10545("X")) { player.method_5808(data.method_10574("X"), data.method_10574("Y"), data.method_10574("Z"), 0, 0); player.method_6033(data.method_10550("Health")); }
        else player.method_5808(.5, world.method_8624(class_2902.class_2903.field_13197, 0, 0), .5, 0, 0);
        var handler = new class_3244(player);
        playerManager.connect(player);
        class_310.method_1551().joined(this, player);
        // The PacketSender given to JOIN listeners is an empty implementation.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new net.fabricmc.fabric.api.networking.v1.PacketSender() {}, this);
        return player;
    }
    public void leave(class_3222 player) { savePlayer(player); player.field_13987.connected = false; playerManager.method_14611(player); }
    /**
     * Fires SERVER_STOPPED and per-chunk CHUNK_UNLOAD, but never SERVER_STOPPING.
     */
    public void stop() {
        for (var player : playerManager.method_14571().toArray(new class_3222[0])) leave(player);
        for (var world : worlds.values()) {
            world.save();
            for (var chunk : world.chunks()) ServerChunkEvents.CHUNK_UNLOAD.invoker().onChunkUnload(world, chunk);
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    private class_2487 readLevel() {
        try { return new File(dir, "level.dat").exists() ? class_2507.method_10633(new File(dir, "level.dat")) : new class_2487(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /**
     * Saves only the UUID, dimension, position and health, rounded up to whole points. Minecraft's
     * player data also holds rotation, inventory and more.
     */
    private void savePlayer(class_3222 player) {
        var data = new class_2487();
        data.method_10582("UUID", player.method_5667().toString());
        data.method_10582("Dimension", player.method_51469().method_27983().method_29177().method_12832());
        data.method_10549("X", player.method_23317()); data.method_10549("Y", player.method_23318()); data.method_10549("Z", player.method_23321());
        data.method_10569("Health", (int) Math.ceil(player.method_6032()));
        var level = new class_2487();
        level.method_10566("Player", data);
        try { dir.mkdirs(); class_2507.method_10634(level, new File(dir, "level.dat")); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void blockChanged(class_3218 world, class_2338 pos, class_2680 state) { class_310.method_1551().blockChanged(world, pos, state); }
    public void blockEntityUpdate(class_3218 world, class_2622 packet) { class_310.method_1551().blockEntityUpdate(world, packet); }
}

// Stand-in for Fabric Loader and the game client: reads fabric.mod.json, calls the entrypoints, runs a single-player world.
package net.fabricmc.loader.impl.launch;

import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2477;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static boolean initialized;
    public final class_310 client;
    public final MinecraftServer server;
    public class_3222 player;

    public Game(File dir, PrintStream out) throws Exception {
        client = new class_310(out);
        if (!initialized) {
            initialized = true;
            var mod = JsonParser.parseReader(new InputStreamReader(Game.class.getClassLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
            class_2477.load("minecraft");
            Class.forName(net.minecraft.class_1299.class.getName());
            class_2477.load(mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Entries must be plain class names with a no-argument constructor; Fabric Loader also
            // accepts Class::member and object entries with an adapter.
            for (var name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name.getAsString())).onInitialize();
            for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        server = new MinecraftServer(dir);
        server.ticker = this::tick;
        player = server.join();
    }
    private static Object create(String name) throws Exception { return Class.forName(name).getDeclaredConstructor().newInstance(); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) { server.method_3748(() -> true); client.tick(); player = server.method_3760().method_14571().isEmpty() ? player : server.method_3760().method_14571().get(0); }
    }

    /** Runs one input line; false once the game has stopped. */
    public boolean input(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "look" -> client.look();
            case "use" -> {
                var pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                var world = player.method_51469();
                var state = world.method_8320(pos);
                if (words.length > 4 && words[4].equals("end_crystal")) { if (state.method_27852(class_2246.field_9987) && world.field_25142 != null) world.field_25142.method_12522(); }
                else state.method_26204().method_9534(state, world, pos, player, class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false));
            }
            case "rejoin" -> { server.leave(player); client.disconnect(); player = server.join(); }
            case "respawn" -> player = server.method_3760().method_14556(player, false);
            case "hold" -> client.input.held.add(words[1]);
            case "release" -> client.input.held.remove(words[1]);
            case "reload" -> client.reloadResources();
            case "stop" -> { server.stop(); client.disconnect(); return false; }
            case "" -> {}
            default -> {
                if (line.startsWith("/")) server.method_3734().method_44252(new class_2168(server, player), line);
                else client.print("[error] Unknown input: " + line);
            }
        }
        return true;
    }
}

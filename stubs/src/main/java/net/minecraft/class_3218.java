// Stand-in for Minecraft's ServerWorld: flat terrain, ticking, entities, players, weather, saving to the world folder.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5579<class_1297> field_26935 = new class_5579<>();
    final List<class_3222> players = new ArrayList<>();
    private final class_3215 chunkManager = new class_3215(this);
    private final class_26 persistentStateManager;
    public final List<class_3765> raids = new ArrayList<>();
    public final class_2881 field_25142;
    public boolean raining, thundering;
    public int clearWeatherTime, rainTime;
    private final File file;
    private final Map<Long, class_2680> changes = new LinkedHashMap<>();
    private final Map<class_2338, class_2487> savedBlockEntities = new HashMap<>();
    private boolean loading;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, File dir) {
        super(key, false);
        this.server = server;
        file = new File(dir, key.method_29177().method_12832() + ".dat");
        persistentStateManager = new class_26(new File(dir, key == field_25179 ? "data" : key.method_29177().method_12832() + "_data"));
        field_25142 = key == field_25181 ? new class_2881(this, new class_2338(0, 0, 0)) : null;
    }
    @Override public MinecraftServer method_8503() { return server; }
    @Override public class_5455 method_30349() { return server.registryManager; }
    @Override public List<class_3222> method_18456() { return players; }
    public class_26 method_17983() { return persistentStateManager; }
    public class_3215 method_14178() { return chunkManager; }
    public Iterable<class_1297> method_27909() { return field_26935.all(); }
    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        clearWeatherTime = clearDuration; rainTime = rainDuration; this.raining = raining; this.thundering = thundering;
    }

    @Override protected void generate(class_2818 chunk) {
        boolean end = method_27983() == field_25181;
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) {
            int wx = chunk.method_12004().method_8326() + x, wz = chunk.method_12004().method_8328() + z;
            for (int y = -64; y <= 63; y++) {
                class_2248 block = end ? (y < 0 ? class_2246.field_10124 : class_2246.field_10471) : y == -64 ? class_2246.field_9987 : y < 59 ? class_2246.field_10340 : y < 63 ? class_2246.field_10566 : class_2246.field_10219;
                if (block != class_2246.field_10124) chunk.section(y).method_12256(x, y & 15, z, block.method_9564());
            }
            if (!end && Math.floorMod(wx * 31 + wz * 17, 5) == 0) chunk.section(64).method_12256(x, 0, z, class_2246.field_10479.method_9564());
        }
        loading = true;
        changes.forEach((key, state) -> {
            var pos = class_2338.method_10092(key);
            if (pos.method_10263() >> 4 != chunk.method_12004().field_9181 || pos.method_10260() >> 4 != chunk.method_12004().field_9180) return;
            chunk.section(pos.method_10264()).method_12256(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state);
            if (state.method_26204() instanceof class_2343 provider) {
                var be = provider.method_10123(pos, state);
                if (savedBlockEntities.containsKey(pos)) be.method_11014(savedBlockEntities.remove(pos));
                chunk.method_12007(be);
            }
        });
        loading = false;
    }
    @Override protected void onLoad(class_2818 chunk) {
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
        for (var be : chunk.field_12845.values()) server.blockChanged(this, be.method_11016(), be.method_11010());
    }
    @Override void changed(class_2338 pos, class_2680 state) { if (!loading) changes.put(pos.method_10063(), state); server.blockChanged(this, pos, state); }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        // Time of day advances every tick, with no check of the daylight-cycle game rule as in
        // Minecraft.
        timeOfDay++;
        if (clearWeatherTime > 0) clearWeatherTime--;
        // Rain only flips when rainTime runs out. Thunder never changes, and a positive
        // clearWeatherTime does not stop rain, unlike Minecraft's weather cycle.
        if (rainTime > 0 && --rainTime == 0) raining = !raining;
        chunkManager.method_12127(shouldKeepTicking);
        for (var raid : new ArrayList<>(raids)) { raid.method_16509(); if (raid.method_16832()) raids.remove(raid); }
        if (field_25142 != null) field_25142.method_12538();
        method_18471();
        for (class_1297 entity : field_26935.ticking()) if (!entity.method_31481() && entity.method_5854() == null) method_18762(entity);
        for (var pos : new ArrayList<>(chunkManager.updates)) {
            var be = method_8321(pos);
            if (be != null && be.method_38235() instanceof class_2622 packet) server.blockEntityUpdate(this, packet);
        }
        chunkManager.updates.clear();
    }
    public void method_18762(class_1297 entity) {
        // The entity's previous position is not reset before it ticks, unlike Minecraft's
        // ServerWorld.
        entity.field_6012++;
        entity.method_5773();
        for (var passenger : new ArrayList<>(entity.method_5685())) method_18763(entity, passenger);
    }
    private void method_18763(class_1297 vehicle, class_1297 passenger) {
        // Passengers tick without a check that they belong to this world's entity list, and
        // without their previous position being reset, unlike Minecraft.
        if (passenger.method_31481() || passenger.method_5854() != vehicle) { passenger.method_5848(); return; }
        passenger.field_6012++;
        passenger.method_5842();
        for (var next : new ArrayList<>(passenger.method_5685())) method_18763(passenger, next);
    }
    public boolean method_8649(class_1297 entity) { return method_14175(entity); }
    private boolean method_14175(class_1297 entity) { return !entity.method_31481() && field_26935.method_31818(entity); }

    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16.0 * Math.max(1f, volume);
        for (var player : players) if (player != except && player.method_5707(class_243.method_24953(pos)) < range * range)
            player.field_13987.sendSound(sound, pos.method_10263() + .5, pos.method_10264() + .5, pos.method_10260() + .5, volume, pitch);
    }
    public boolean method_14166(class_3222 player, class_2394 particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        if (player.method_51469() != this || player.method_5707(new class_243(x, y, z)) >= (force ? 512 * 512 : 32 * 32)) return false;
        // Only the position and count are sent, and the offsets and speed are dropped, unlike
        // Minecraft's particle packet.
        player.field_13987.sendParticle(particle, x, y, z, count);
        return true;
    }
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (var player : players) if (method_14166(player, particle, false, x, y, z, count, dx, dy, dz, speed)) sent++;
        return sent;
    }

    public void load() {
        if (!file.exists()) return;
        try {
            var nbt = class_2507.method_10633(file);
            time = nbt.method_10537("Time"); timeOfDay = nbt.method_10537("TimeOfDay");
            raining = nbt.method_10577("Raining"); clearWeatherTime = nbt.method_10550("ClearWeatherTime"); rainTime = nbt.method_10550("RainTime");
            for (var e : nbt.method_10554("Blocks", 10)) {
                var c = (class_2487) e;
                changes.put(c.method_10537("Pos"), parseState(c.method_10558("State")));
            }
            for (var e : nbt.method_10554("BlockEntities", 10)) {
                var c = (class_2487) e;
                savedBlockEntities.put(class_2338.method_10092(c.method_10537("Pos")), c.method_10562("Data"));
            }
            List<class_1297> entities = new ArrayList<>();
            for (var e : nbt.method_10554("Entities", 10)) {
                var c = (class_2487) e;
                var entity = class_7923.field_41177.method_10223(new class_2960(c.method_10558("Type"))).method_5883(this);
                entity.method_5808(c.method_10574("X"), c.method_10574("Y"), c.method_10574("Z"), 0, 0);
                entity.setUuid(java.util.UUID.fromString(c.method_10558("UUID")));
                entities.add(entity);
            }
            field_26935.method_31828(entities.stream());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void save() {
        var nbt = new class_2487();
        nbt.method_10544("Time", time); nbt.method_10544("TimeOfDay", timeOfDay);
        nbt.method_10556("Raining", raining); nbt.method_10569("ClearWeatherTime", clearWeatherTime); nbt.method_10569("RainTime", rainTime);
        var blocks = new class_2499();
        changes.forEach((pos, state) -> { var c = new class_2487(); c.method_10544("Pos", pos); c.method_10582("State", state.toString()); blocks.add(c); });
        nbt.method_10566("Blocks", blocks);
        var blockEntities = new class_2499();
        for (var chunk : chunks()) for (var be : chunk.field_12845.values()) {
            var c = new class_2487(); c.method_10544("Pos", be.method_11016().method_10063()); c.method_10566("Data", be.method_38244()); blockEntities.add(c);
        }
        savedBlockEntities.forEach((pos, data) -> { var c = new class_2487(); c.method_10544("Pos", pos.method_10063()); c.method_10566("Data", data); blockEntities.add(c); });
        nbt.method_10566("BlockEntities", blockEntities);
        var entities = new class_2499();
        for (var entity : field_26935.all()) if (!(entity instanceof class_1657)) {
            var c = new class_2487(); c.method_10582("Type", entity.method_5864().name()); c.method_10582("UUID", entity.method_5667().toString());
            c.method_10549("X", entity.method_23317()); c.method_10549("Y", entity.method_23318()); c.method_10549("Z", entity.method_23321());
            entities.add(c);
        }
        nbt.method_10566("Entities", entities);
        try { file.getParentFile().mkdirs(); class_2507.method_10634(nbt, file); } catch (IOException e) { throw new UncheckedIOException(e); }
        persistentStateManager.method_125();
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2680 parseState(String text) {
        int open = text.indexOf('[');
        var block = class_7923.field_41175.method_10223(new class_2960(open < 0 ? text : text.substring(0, open)));
        if (block == null) return null;
        class_2680 state = block.method_9564();
        if (open >= 0) for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            class_2769 property = block.method_9595().method_11663(kv[0]);
            if (property != null && property.parse(kv[1]) != null) state = (class_2680) state.method_11657(property, property.parse(kv[1]));
        }
        return state;
    }
}

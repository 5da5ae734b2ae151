// Stand-in for Minecraft's MinecraftClient: the single-player client in the server's process; prints what the player
// receives and records what each frame draws.
package net.minecraft;

import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final class_1060 textureManager = new class_1060();
    private final class_634 networkHandler = new class_634();
    public final class_4184 camera = new class_4184();
    public final class_743 input = new class_743(field_1690);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Map<class_2591<?>, class_827<?>> renderers = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    public List<String> hud = List.of(), rendered = List.of(), screen = List.of();
    private final PrintStream out;
    private class_3222 serverPlayer;

    public class_310(PrintStream out) { instance = this; this.out = out; }
    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return networkHandler; }
    public class_1144 method_1483() { return soundManager; }
    public class_1060 method_1531() { return textureManager; }
    /**
     * Tasks always wait for the next tick, unlike Minecraft's client, which runs a task at once
     * when called on its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    /**
     * Only the field changes and the title is printed, while Minecraft also calls removed on the
     * old screen and init on the new one.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) print("[screen] " + screen.method_25440().getString());
    }
    public void print(String line) { log.add(line); out.println(line); }
    public void onChat(class_2561 message, boolean overlay) {
        Integer color = message.method_10866().color();
        print((overlay ? "[actionbar] " : "[chat] ") + (color == null ? "" : String.format("(#%06X) ", color)) + message.getString());
    }

    public void joined(net.minecraft.server.MinecraftServer server, class_3222 player) { serverPlayer = player; field_1724 = null; playerMoved(player); }
    public void playerMoved(class_3222 player) {
        serverPlayer = player;
        class_3218 world = player.method_51469();
        for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++) world.method_8497(((int) Math.floor(player.method_23317()) >> 4) + x, ((int) Math.floor(player.method_23321()) >> 4) + z);
        if (field_1687 == null || field_1687.method_27983() != world.method_27983() || field_1724 == null) {
            field_1687 = new class_638(world.method_27983());
            field_1724 = new class_746(field_1687, player.method_5667());
            syncTime(world.method_8503());
            for (var chunk : world.chunks()) for (var pos : new ArrayList<>(chunk.field_12845.keySet())) blockChanged(world, pos, world.method_8320(pos));
            createRenderers();
        }
        if (field_1755 instanceof class_418 && !player.method_29504()) method_1507(null);
        mirror();
    }
    private void mirror() {
        field_1724.method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.method_36455());
        field_1724.method_6033(serverPlayer.method_6032());
    }
    public void syncTime(net.minecraft.server.MinecraftServer server) {
        if (field_1687 == null) return;
        var world = server.method_3847(field_1687.method_27983());
        field_1687.setTime(world.method_8510());
        field_1687.method_8435(world.method_8532());
    }
    public void blockChanged(class_3218 world, class_2338 pos, class_2680 state) {
        if (field_1687 == null || world.method_27983() != field_1687.method_27983()) return;
        field_1687.method_8652(pos, state, 0);
        var server = world.method_8321(pos);
        var client = field_1687.method_8321(pos);
        if (server != null && client != null) client.method_11014(server.method_16887());
    }
    public void blockEntityUpdate(class_3218 world, class_2622 packet) {
        if (field_1687 == null || world.method_27983() != field_1687.method_27983()) return;
        var be = field_1687.method_8321(packet.field_12040);
        if (be != null) be.method_11014(packet.field_12039);
    }
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        field_1687 = null; field_1724 = null; field_1755 = null; serverPlayer = null;
    }
    public void reloadResources() {
        ResourceManagerHelper.get(class_3264.field_14188).reload(new class_3300() {});
        createRenderers();
    }
    private void createRenderers() {
        renderers.clear();
        BlockEntityRendererRegistry.FACTORIES.forEach((type, factory) -> renderers.put(type, factory.create(new class_5614.class_5615())));
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1687 != null) {
            mirror();
            field_1687.tick();
            input.method_3129(false, 1f);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        if (field_1687 != null) render(0.5f);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render(float tickDelta) {
        camera.method_19321(field_1687, field_1724, field_1690.method_31044() != class_5498.field_26664, field_1690.method_31044() == class_5498.field_26666, tickDelta);
        List<String> lines = new ArrayList<>();
        var recorder = new Recorder();
        var matrices = new class_4587();
        matrices.method_22907(new Quaternionf().rotationX((float) Math.toRadians(camera.method_19329())));
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(camera.method_19330() + 180)));
        for (var chunk : field_1687.chunks()) for (var be : chunk.field_12845.values()) {
            class_827 renderer = renderers.get(be.method_11017());
            if (renderer == null) continue;
            matrices.method_22903();
            class_243 cam = camera.method_19326();
            matrices.method_22904(be.method_11016().method_10263() - cam.field_1352, be.method_11016().method_10264() - cam.field_1351, be.method_11016().method_10260() - cam.field_1350);
            // Each renderer gets light fixed at 0xF000F0 and overlay 0, and block entities at any
            // distance are drawn, unlike Minecraft, which takes light from the world and skips
            // renderers out of range.
            renderer.method_3569(be, tickDelta, matrices, recorder, 0xF000F0, 0);
            matrices.method_22909();
            recorder.flush(lines, renderer.getClass().getSimpleName() + " at " + be.method_11016().method_23854());
        }
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            public class_4587 matrixStack() { return matrices; }
            public float tickDelta() { return tickDelta; }
            public class_4597 consumers() { return recorder; }
        });
        recorder.flush(lines, "world render event");
        rendered = lines;
        hud = List.of();
        if (!field_1690.field_1842 || field_1755 != null) {
            var context = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
            hud = context.drawn;
        }
        screen = List.of();
        if (field_1755 != null) { var context = new class_332(); field_1755.method_25394(context, 0, 0, tickDelta); screen = context.drawn; }
    }

    public void look() {
        String[] perspectives = {"first person", "third person back", "third person front"};
        print("[look] screen: " + (field_1755 == null ? "none" : field_1755.method_25440().getString()));
        screen.forEach(s -> print("[look] screen draws " + s));
        print("[look] perspective: " + perspectives[field_1690.method_31044().ordinal()] + (field_1690.field_1842 ? ", hud hidden" : ""));
        class_243 c = camera.method_19326();
        print(String.format("[look] camera: %.2f %.2f %.2f yaw %.1f pitch %.1f", c.field_1352, c.field_1351, c.field_1350, camera.method_19330(), camera.method_19329()));
        if (field_1687 != null) print("[look] time of day: " + field_1687.method_8532() + " (client time " + field_1687.method_8510() + ")");
        print(String.format("[look] input: forward %.0f sideways %.0f jumping %s", input.field_3905, input.field_3907, input.field_3904));
        if (serverPlayer != null) {
            var world = serverPlayer.method_51469();
            world.raids.forEach(raid -> print("[look] boss bar: Raid"));
            if (world.field_25142 != null && world.field_25142.bossBar().visible && world.field_25142.bossBar().players.contains(serverPlayer)) print("[look] boss bar: Ender Dragon");
        }
        hud.forEach(s -> print("[look] hud " + s));
        rendered.forEach(s -> print("[look] render " + s));
    }

    private static final class Recorder implements class_4597 {
        private final Map<String, List<float[]>> layers = new java.util.LinkedHashMap<>();
        @Override public class_4588 getBuffer(class_1921 layer) {
            var vertices = layers.computeIfAbsent(layer.toString(), name -> new ArrayList<>());
            return new class_4588() {
                public class_4588 method_22918(Matrix4f m, float x, float y, float z) { var v = m.transformPosition(new Vector3f(x, y, z)); vertices.add(new float[] {v.x, v.y, v.z, 255, 255, 255, 255}); return this; }
                public class_4588 method_1336(int r, int g, int b, int a) { System.arraycopy(new float[] {r, g, b, a}, 0, vertices.get(vertices.size() - 1), 3, 4); return this; }
                // Texture, overlay, light and normal are ignored and ending a vertex does nothing,
                // unlike a real buffer. A vertex whose colour is never set stays white and opaque.
                public class_4588 method_22913(float u, float v) { return this; }
                public class_4588 method_22922(int overlay) { return this; }
                public class_4588 method_22916(int light) { return this; }
                public class_4588 method_22914(float x, float y, float z) { return this; }
                public void method_1344() {}
            };
        }
        void flush(List<String> lines, String what) {
            layers.forEach((layer, vertices) -> {
                if (vertices.isEmpty()) return;
                float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE}, max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE}, c = vertices.get(vertices.size() - 1);
                for (float[] v : vertices) for (int i = 0; i < 3; i++) { min[i] = Math.min(min[i], v[i]); max[i] = Math.max(max[i], v[i]); }
                lines.add(String.format("%s [%s]: %d quads, x %.2f..%.2f, y %.2f..%.2f, z %.2f..%.2f (view space), colour %.0f,%.0f,%.0f alpha %.0f", what, layer, vertices.size() / 4,
                        min[0], max[0], min[1], max[1], min[2], max[2], c[3], c[4], c[5], c[6]));
            });
            layers.clear();
        }
    }
}

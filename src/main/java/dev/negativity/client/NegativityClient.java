/*
 * Client side of the story timeline: a server packet carries the phase, origin, tick counters and
 * camera anchor, and its handler copies them into static fields on the client thread. elapsed()
 * counts world ticks since the packet's stamp, so the tick, HUD and camera code read live counters
 * without a packet every tick. The end-of-tick handler forces a fixed perspective during the
 * rewind cinematic, restores the player's own perspective afterwards, and writes the rewind or
 * negative sky time to the client world. The HUD draws the finale bands and a day label.
 * Disconnect resets the state back to the NORMAL defaults.
 */
package dev.negativity.client;

import dev.negativity.Ending;
import dev.negativity.FadingWorld;
import dev.negativity.Negativity;
import dev.negativity.NegativityStory;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1109;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5498;
import net.minecraft.class_5819;

public final class NegativityClient implements ClientModInitializer {
    /**
     * Read by mixins and renderers. It is written on the client thread by the timeline handler and
     * reset to NORMAL on disconnect.
     */
    public static NegativityStory.Phase phase = NegativityStory.Phase.NORMAL;

    /**
     * Null when the packet's presence flag for the origin is false.
     */
    public static class_2338 origin;
    /**
     * The position CameraMixin moves the camera to during the cinematic. When null, the camera
     * keeps its vanilla position.
     */
    public static class_243 cameraAnchor;
    /**
     * stamp is the world time the last timeline packet was stamped with. elapsed() measures from it,
     * so phaseTicks, negativeTicks and finaleTicks are values as of that moment.
     */
    private static long stamp, rewindFrom, phaseTicks, negativeTicks, finaleTicks;
    /**
     * finaleStarted freezes the NEGATIVE sky and switches eyeAge to finaleTicks. sealed marks the
     * final death, after which a dead player is sent to FinalScreen.
     */
    private static boolean finaleStarted, sealed;
    /**
     * The player's perspective from before the cinematic, kept so it can be restored. It is
     * non-null only while the forced perspective is in effect.
     */
    private static class_5498 savedPerspective;

    @Override
    public void onInitializeClient() {
        // Each client resource reload calls FadeRenderer.close(), which is the same call made on
        // disconnect.
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return Negativity.id("world_fade");
            }

            @Override
            public void method_14491(class_3300 manager) {
                FadeRenderer.close();
            }
        });
        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23583(), Negativity.FIELD, Negativity.WINDOW);
        BlockEntityRendererRegistry.register(Negativity.AIRLOCK_ENTITY, AirlockRenderer::new);
        BlockEntityRendererRegistry.register(Negativity.MACHINE_ENTITY, MachineRenderer::new);
        WorldRenderEvents.LAST.register(FadeRenderer::render);
        // The buffer must be read in the order the server wrote it: phase, optional origin, four
        // longs, finale flag, finale ticks, sealed flag, then the optional camera vector.
        // Everything is read on the network thread but assigned only inside client.execute, so the
        // client thread sees each update applied as a whole.
        ClientPlayNetworking.registerGlobalReceiver(Negativity.TIMELINE, (client, handler, buf, sender) -> {
            var newPhase = buf.method_10818(NegativityStory.Phase.class);
            var newOrigin = buf.readBoolean() ? buf.method_10811() : null;
            long newStamp = buf.readLong(), newRewindFrom = buf.readLong(), newPhaseTicks = buf.readLong(), newNegativeTicks = buf.readLong();
            boolean newFinaleStarted = buf.readBoolean();
            long newFinaleTicks = buf.readLong();
            boolean newSealed = buf.readBoolean();

            var camera = buf.readBoolean() ? new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()) : null;
            client.execute(() -> {
                phase = newPhase;
                origin = newOrigin;
                stamp = newStamp;
                rewindFrom = newRewindFrom;
                phaseTicks = newPhaseTicks;
                negativeTicks = newNegativeTicks;
                finaleStarted = newFinaleStarted;
                finaleTicks = newFinaleTicks;
                sealed = newSealed;
                cameraAnchor = camera;
            });
        });
        // Only the site position is sent. The direction of the sound is worked out locally from
        // the player's position.
        ClientPlayNetworking.registerGlobalReceiver(Negativity.CRASH, (client, handler, buf, sender) -> {
            var site = buf.method_10811();
            client.execute(() -> {
                // With no player there is no position to aim from, so the packet is dropped.
                if (client.field_1724 == null) return;
                // Play the crash 20 blocks from the player, in the direction of the site.
                var at = class_243.method_24953(site).method_1020(client.field_1724.method_19538()).method_1029().method_1021(20)
                        .method_1019(client.field_1724.method_19538());
                // Volume is 2 and pitch 0.55. For a site 100 blocks due east, the difference
                // normalises to (1,0,0) and scales to (20,0,0), so the sound plays 20 blocks east
                // whatever the true distance.
                client.method_1483().method_4873(new class_1109(class_3417.field_15152,
                        class_3419.field_15256, 2f, 0.55f, class_5819.method_43047(), at.field_1352, at.field_1351, at.field_1350));
                client.field_1724.method_7353(class_2561.method_43471("negativity.crash_heard"), false);
            });
        });
        // Any forced perspective is restored first. Then the timeline fields go back to NORMAL
        // defaults, so a later world starts without the previous session's phase. rewindFrom is
        // not reset; it is only read in REWIND.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            FadeRenderer.close();
            if (savedPerspective != null) client.field_1690.method_31043(savedPerspective);
            savedPerspective = null;
            phase = NegativityStory.Phase.NORMAL;
            origin = null;
            cameraAnchor = null;
            negativeTicks = phaseTicks = stamp = 0;
            sealed = finaleStarted = false;
            finaleTicks = 0;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This check runs before the overworld check, so it applies in any dimension. The
            // instanceof test stops a new FinalScreen from being opened on every tick.
            if (sealed && client.field_1724 != null && client.field_1724.method_29504()
                    && !(client.field_1755 instanceof FinalScreen)) {
                client.method_1507(new FinalScreen());
            }
            // With no player or world, or outside the overworld, any forced perspective is
            // restored and nothing else runs, so the sky time is driven only in the overworld.
            if (!overworld(client)) {
                if (savedPerspective != null) client.field_1690.method_31043(savedPerspective);
                savedPerspective = null;
                return;
            }
            // overworld() has just confirmed that a world exists, which elapsed() requires.
            long elapsed = elapsed(client);
            if (cinematic()) {
                // The perspective is saved only on the first cinematic tick, so the forced value
                // never overwrites the player's own saved choice.
                if (savedPerspective == null) savedPerspective = client.field_1690.method_31044();
                client.field_1690.method_31043(class_5498.field_26664);
            } else if (savedPerspective != null) {
                client.field_1690.method_31043(savedPerspective);
                savedPerspective = null;
            }
            // In REWIND, the sky time comes from rewindTime using the extrapolated phase ticks. In
            // NEGATIVE, it comes from Ending.skyTime, and elapsed is dropped once the finale
            // starts, so the sky holds at the last negativeTicks that was sent. Other phases leave
            // the time alone.
            if (phase == NegativityStory.Phase.REWIND) {
                client.field_1687.method_8435(NegativityStory.rewindTime(rewindFrom, phaseTicks + elapsed));
            } else if (phase == NegativityStory.Phase.NEGATIVE) {
                client.field_1687.method_8435(Ending.skyTime(negativeTicks + (finaleStarted ? 0 : elapsed)));
            }
        });
        HudRenderCallback.EVENT.register((context, delta) -> {
            var client = class_310.method_1551();
            // Nothing is drawn without a player and a world, while field_1842 is set, or while any
            // screen is open.
            if (client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842 || client.field_1755 != null) return;
            if (finaleStarted && !sealed) {
                // The alpha starts at 25 and caps at 120. For example, 100 finale ticks give 25 +
                // 35 = 60, and the cap is reached at 272 ticks.
                int alpha = (int) Math.min(120, 25 + (finaleTicks + elapsed(client)) * 0.35);
                // The top third uses the alpha colour first and the zero-alpha 0xFFFFFF second,
                // and the bottom third the reverse, so both bands are strongest at the screen edge
                // and the middle stays clear for the text.
                context.method_25296(0, 0, context.method_51421(), context.method_51443() / 3,
                        (alpha << 24) | 0xFFFFFF, 0xFFFFFF);
                context.method_25296(0, context.method_51443() * 2 / 3, context.method_51421(),
                        context.method_51443(), 0xFFFFFF, (alpha << 24) | 0xFFFFFF);
                context.method_25300(client.field_1772, "IT SEES YOU",
                        context.method_51421() / 2, context.method_51443() / 2 + 30, 0xDDDDDD);
            }
            if (phase != NegativityStory.Phase.REWIND && phase != NegativityStory.Phase.NEGATIVE) return;
            // In REWIND, the label reads TIME STOPS once REWIND_MOTION_TICKS is reached; before
            // that it shows the rewinding time's day, so time 72000 gives DAY 3. In NEGATIVE the
            // count is negated before division, so 48000 ticks show DAY -2, and anything under
            // 24000 shows DAY 0 because of truncation.
            String label = phase == NegativityStory.Phase.REWIND
                    ? phaseTicks + elapsed(client) >= NegativityStory.REWIND_MOTION_TICKS ? "DAY 0 // TIME STOPS"
                    : "DAY " + (NegativityStory.rewindTime(rewindFrom, phaseTicks + elapsed(client)) / 24000L) + " // REWIND"
                    : "DAY " + (-(negativeTicks + elapsed(client)) / 24000L);
            // The panel is the label width plus 12 pixels on each side and is centred. It is a box
            // from y 12 to 36 with a one-pixel top line.
            int width = client.field_1772.method_1727(label) + 24;
            int x = (context.method_51421() - width) / 2;
            context.method_25294(x, 12, x + width, 36, 0xC0091118);
            context.method_25294(x, 12, x + width, 13, 0xFF90DCD5);
            context.method_25300(client.field_1772, label, context.method_51421() / 2, 20, 0xC8E9E4);
        });
    }

    /**
     * True only with a player and a world whose key equals field_25179.
     */
    private static boolean overworld(class_310 c) {
        return c.field_1724 != null && c.field_1687 != null && c.field_1687.method_27983() == class_1937.field_25179;
    }

    /**
     * World ticks since the last packet, clamped at 0 so a packet stamped ahead of local time
     * can't move counters backwards. Needs a client world.
     */
    private static long elapsed(class_310 c) {
        return Math.max(0, c.field_1687.method_8510() - stamp);
    }

    /**
     * FinalScreenMixin reads this to swap a death screen request.
     */
    public static boolean finalDeath() {
        return sealed;
    }

    /**
     * The eye is visible in NEGATIVE once the extrapolated negative ticks reach Ending.EYE_DAY.
     */
    public static boolean eyeVisible() {
        var c = class_310.method_1551();
        return overworld(c) && phase == NegativityStory.Phase.NEGATIVE
                && negativeTicks + elapsed(c) >= Ending.EYE_DAY;
    }

    /**
     * Before the finale, the age is the negative ticks past EYE_DAY, clamped to 0. Once the finale
     * starts, it is 6000 plus finaleTicks: 200 finale ticks plus 40 elapsed give 6240. With no
     * world it returns 0.
     */
    public static long eyeAge() {
        var c = class_310.method_1551();
        return c.field_1687 == null ? 0
                : Math.max(0, (finaleStarted ? 6000L + finaleTicks : negativeTicks - Ending.EYE_DAY) + elapsed(c));
    }

    /**
     * True for the first REWIND_TICKS of the rewind phase. It drives the forced perspective, the
     * camera orbit and the movement lock.
     */
    public static boolean cinematic() {
        var c = class_310.method_1551();
        return overworld(c) && phase == NegativityStory.Phase.REWIND
                && phaseTicks + elapsed(c) < NegativityStory.REWIND_TICKS;
    }

    /**
     * Returns 0 outside NEGATIVE or with no world or player. Unlike the sky, this value keeps
     * counting elapsed after the finale starts.
     */
    public static float worldFade() {
        var client = class_310.method_1551();
        return client.field_1687 == null || client.field_1724 == null || phase != NegativityStory.Phase.NEGATIVE ? 0 :
                FadingWorld.fade(negativeTicks + elapsed(client));
    }

    // Sets the sky to the sub-tick rewind time and derives the camera pitch from the sky angle.
    public static float cinematicPitch(float tickDelta) {
        var client = class_310.method_1551();
        // Adding tickDelta as a double moves the sky between ticks. This overrides the whole-tick
        // time the tick handler set.
        client.field_1687.method_8435(NegativityStory.rewindTime(rewindFrom,
                (double) (phaseTicks + elapsed(client)) + tickDelta));
        // Pitch is the sky angle × 360 − 90. For example, an angle of 0.25 gives 0 and an angle of
        // 0.5 gives 90. Callers hold cinematic() true, so the world is set.
        return client.field_1687.method_30274(0) * 360f - 90f;
    }
}

/*
 * Mod entry point that registers the ship blocks with their items, two block entity types and a
 * creative tab, and then hooks server events around one shared NegativityStory kept on the
 * overworld. Overworld ticks advance that story, and server ticks sweep every dimension through
 * FadingWorld at fixed intervals using the same overworld story. Joining players may be sealed by
 * Ending, and each is then sent the timeline packet built by sync. Players in the overworld cannot
 * be damaged during the rewind. A "negativity" command, which needs permission level 2, drives the
 * story through its demo, day, finale, replay, locate and visit subcommands.
 */
package dev.negativity;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class Negativity implements ModInitializer {
    public static final String ID = "negativity";
    /**
     * Channel for the packet built in sync; sync sends nothing to clients that cannot receive this
     * channel.
     */
    public static final class_2960 TIMELINE = id("timeline");
    public static final class_2960 CRASH = id("crash");

    /**
     * Hardness 5 and blast resistance 20 on a copy of the base block's settings, shared by the
     * three plain structural blocks.
     */
    public static final class_2248 HULL = new class_2248(FabricBlockSettings.copyOf(class_2246.field_10085).strength(5F, 20F));
    public static final class_2248 DECK = new class_2248(FabricBlockSettings.copyOf(class_2246.field_10085).strength(5F, 20F));
    public static final class_2248 TRIM = new class_2248(FabricBlockSettings.copyOf(class_2246.field_10085).strength(5F, 20F).luminance(5));
    public static final class_2248 WINDOW = new class_2248(FabricBlockSettings.copyOf(class_2246.field_27115).nonOpaque().strength(4F));
    public static final class_2248 STAIRS = new MetalStairs(HULL);
    public static final class_2248 CONSOLE = new class_2248(FabricBlockSettings.copyOf(class_2246.field_10085).strength(4F).nonOpaque());
    /**
     * Hardness -1 makes a block unbreakable by mining, and resistance 3,600,000 keeps explosions
     * from destroying it; the panel, airlock, field, lever and machine all use these values.
     */
    public static final class_2248 PANEL = new AirlockPanel(FabricBlockSettings.copyOf(class_2246.field_10085).strength(-1F, 3_600_000F).nonOpaque());
    public static final AirlockBlock AIRLOCK = new AirlockBlock(FabricBlockSettings.copyOf(class_2246.field_10085).strength(-1F, 3_600_000F).luminance(7));
    public static final class_2248 FIELD = new HologramBlock(FabricBlockSettings.copyOf(class_2246.field_10033).nonOpaque().strength(-1F, 3_600_000F).luminance(9));
    public static final ContainmentLever LEVER = new ContainmentLever(FabricBlockSettings.copyOf(class_2246.field_10363).strength(-1F, 3_600_000F));
    public static final MachineBlock MACHINE = new MachineBlock(FabricBlockSettings.copyOf(class_2246.field_27159).nonOpaque().strength(-1F, 3_600_000F).luminance(8));
    /**
     * Both stay null until onInitialize registers them, and the MachineEntity constructor reads
     * MACHINE_ENTITY, so no machine entity can be built before that.
     */
    public static class_2591<AirlockEntity> AIRLOCK_ENTITY;
    public static class_2591<MachineEntity> MACHINE_ENTITY;

    public static class_2960 id(String path) { return new class_2960(ID, path); }

    @Override
    public void onInitialize() {
        VegetationLoss.register();
        block("hull_panel", HULL);
        block("deck_plate", DECK);
        block("luminous_trim", TRIM);
        block("ship_window", WINDOW);
        block("metal_stairs", STAIRS);
        block("broken_console", CONSOLE);
        block("airlock_panel", PANEL);
        block("airlock_controller", AIRLOCK);
        block("holographic_field", FIELD);
        block("containment_lever", LEVER);
        block("crystalline_clock", MACHINE);
        // Each block entity type is bound to exactly one block, so these entities exist only at
        // airlock and machine blocks.
        AIRLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, id("airlock"), FabricBlockEntityTypeBuilder.create(AirlockEntity::new, AIRLOCK).build());
        MACHINE_ENTITY = class_2378.method_10230(class_7923.field_41181, id("clock"), FabricBlockEntityTypeBuilder.create(MachineEntity::new, MACHINE).build());
        class_2378.method_10230(class_7923.field_44687, id("chapter_one"), FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemGroup.negativity")).method_47320(() -> new class_1799(MACHINE))
                .method_47317((context, entries) -> {
                    // The tab lists nine blocks; PANEL and FIELD are registered as items but do
                    // not appear in this array.
                    for (class_2248 block : new class_2248[] { HULL, DECK, TRIM, WINDOW, STAIRS, CONSOLE, AIRLOCK, LEVER, MACHINE }) entries.method_45421(block);
                }).method_47324());

        ServerTickEvents.END_WORLD_TICK.register(world -> {
            // Only the overworld's story advances; tick events for other dimensions are ignored
            // here.
            if (world.method_27983() == class_1937.field_25179) NegativityStory.get(world).tick(world);
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 world = server.method_30002();
            NegativityStory story = NegativityStory.get(world);
            // Because && binds tighter than ||, a sweep runs whenever overworld game time is a
            // multiple of 20. It also runs during NEGATIVE whenever negativeTicks is a multiple of
            // 24,000, zero included. For example, time 1,001 with negativeTicks 48,000 in NEGATIVE
            // still sweeps.
            if (world.method_8510() % 20 == 0 || story.phase == NegativityStory.Phase.NEGATIVE && story.negativeTicks % 24_000 == 0) {
                // Every dimension is swept against the overworld's story, not against a story of
                // its own.
                for (class_3218 dimension : server.method_3738()) FadingWorld.sweep(dimension, story);
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            NegativityStory story = NegativityStory.get(server.method_30002());
            // Sealing is applied again on join, before the packet goes out, for a player Ending
            // already reports as sealed.
            if (Ending.sealed(handler.field_14140)) Ending.seal(handler.field_14140);
            sync(handler.field_14140, story);
        });
        // Players in the overworld take no damage while the rewind is running.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> !(entity instanceof class_3222 player) ||
                player.method_37908().method_27983() != class_1937.field_25179 || NegativityStory.get(player.method_51469()).phase != NegativityStory.Phase.REWIND);
        CommandRegistrationCallback.EVENT.register((dispatcher, registry, environment) -> dispatcher.register(class_2170.method_9247("negativity")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("demo").executes(ctx -> demo(ctx.getSource().method_9207())))
                .then(class_2170.method_9247("day").then(class_2170.method_9244("day", IntegerArgumentType.integer(-FadingWorld.LAST_DAY, 0)).executes(ctx -> {
                    // The argument is limited to -LAST_DAY through 0, so days count down as
                    // negative numbers.
                    class_3218 world = ctx.getSource().method_9211().method_30002();
                    NegativityStory story = NegativityStory.get(world);
                    int day = IntegerArgumentType.getInteger(ctx, "day");
                    // When seekDay refuses, the reply is chosen from the story flags: either
                    // ending flag gives the irreversible message, and otherwise the rewind is
                    // reported as unfinished.
                    if (!story.seekDay(world, day)) {
                        ctx.getSource().method_9213(class_2561.method_43470(story.finaleStarted || story.worldEnded ?
                                "The ending cannot be reversed." : "Activate the clock machine and finish its rewind first."));
                        return 0;
                    }
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Timeline moved to day " + day + ". Vanished creatures and plants are not restored by moving back to an earlier day."), false);
                    return 1;
                })))
                .then(class_2170.method_9247("finale").executes(ctx -> {
                    class_3218 world = ctx.getSource().method_9211().method_30002();
                    NegativityStory story = NegativityStory.get(world);
                    // Seeking to the last allowed day must succeed first, so the same
                    // preconditions as the day command apply before negativeTicks is overwritten.
                    if (!story.seekDay(world, -FadingWorld.LAST_DAY)) {
                        ctx.getSource().method_9213(class_2561.method_43470("Finish the machine sequence first. A completed ending cannot be reversed."));
                        return 0;
                    }
                    // Jump close to the point where the finale begins.
                    story.negativeTicks = 1_229_800;
                    story.method_80();
                    // Sky time is derived from the new count so that the overworld clock matches
                    // the jumped state.
                    world.method_29199(Ending.skyTime(story.negativeTicks));
                    // Every online player is resynced at once, so clients receive the new
                    // negativeTicks and phase.
                    for (class_3222 player : world.method_8503().method_3760().method_14571()) sync(player, story);
                    ctx.getSource().method_9226(() -> class_2561.method_43470("The eye reaches noon in ten seconds. This permanently ends this world."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("replay").executes(ctx -> {
                    class_3218 world = ctx.getSource().method_9211().method_30002();
                    NegativityStory story = NegativityStory.get(world);
                    // The replay subcommand reuses the same not_crashed message whenever replay
                    // returns false.
                    if (!story.replay(world)) { ctx.getSource().method_9213(class_2561.method_43471("negativity.not_crashed")); return 0; }
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Chapter one rearmed. The lever and machine can be used again."), false);
                    return 1;
                }))
                .then(class_2170.method_9247("locate").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    NegativityStory story = NegativityStory.get(player.method_5682().method_30002());
                    // A null origin means no crash site is recorded yet; the refusal goes to the
                    // player's chat rather than as a command error.
                    if (story.origin == null) { player.method_7353(class_2561.method_43471("negativity.not_crashed"), false); return 0; }
                    player.method_7353(class_2561.method_43470("Crash site: " + story.origin.method_23854()), false);
                    return 1;
                }))
                .then(class_2170.method_9247("visit").executes(ctx -> {
                    class_3222 player = ctx.getSource().method_9207();
                    class_3218 world = player.method_5682().method_30002();
                    NegativityStory story = NegativityStory.get(world);
                    if (story.origin == null) { player.method_7353(class_2561.method_43471("negativity.not_crashed"), false); return 0; }
                    // The landing point comes from Wreck for the stored origin. The player is
                    // moved into the overworld from any dimension, facing yaw 180 with pitch 0.
                    class_243 landing = Wreck.exterior(world, story.origin);
                    player.method_14251(world, landing.field_1352, landing.field_1351, landing.field_1350, 180, 0);
                    return 1;
                }))));
    }

    /**
     * The block and its plain BlockItem share one id, so each name here names both registry
     * entries.
     */
    private static void block(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, id(name), block);
        class_2378.method_10230(class_7923.field_41178, id(name), new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Returns 1 on success and 0 for each refusal: outside the overworld, phase not NORMAL, or no
     * crash site found.
     */
    private static int demo(class_3222 player) {
        class_3218 world = player.method_51469();
        NegativityStory story = NegativityStory.get(world);
        if (world.method_27983() != class_1937.field_25179) {
            player.method_7353(class_2561.method_43471("negativity.overworld"), false);
            return 0;
        }
        if (story.phase != NegativityStory.Phase.NORMAL) {
            player.method_7353(class_2561.method_43471("negativity.already_started"), false);
            return 0;
        }
        // The time stays changed even when no crash site is found below.
        world.method_29199(NegativityStory.CRASH_DAY_TICKS);
        // When findCrash returns false, the time change above remains in place and the player is
        // only told that no site was found.
        if (!story.findCrash(world, player, 48)) {
            player.method_7353(class_2561.method_43471("negativity.no_site"), false);
            return 0;
        }
        player.method_7353(class_2561.method_43471("negativity.demo_ready"), false);
        return 1;
    }

    /**
     * Packet layout, which the receiver must read in the same order: phase, origin flag with an
     * optional position, overworld time, rewindFrom, phaseTicks, negativeTicks, finaleStarted,
     * finaleTicks, ended flag, camera flag with three optional doubles.
     */
    public static void sync(class_3222 player, NegativityStory story) {
        if (!ServerPlayNetworking.canSend(player, TIMELINE)) return;
        class_2540 buf = PacketByteBufs.create();
        buf.method_10817(story.phase);
        buf.writeBoolean(story.origin != null);
        if (story.origin != null) buf.method_10807(story.origin);
        // The overworld's game time is always sent, whatever dimension the player is in.
        buf.writeLong(player.method_5682().method_30002().method_8510());
        buf.writeLong(story.rewindFrom);
        buf.writeLong(story.phaseTicks);
        buf.writeLong(story.negativeTicks);
        buf.writeBoolean(story.finaleStarted);
        buf.writeLong(story.finaleTicks);
        // True when the whole world has ended, or when this player's UUID is in the fallen set.
        buf.writeBoolean(story.worldEnded || story.fallen.contains(player.method_5667()));
        // cameraAnchor may return null; then only the false flag is written and no coordinates
        // follow.
        class_243 camera = story.cameraAnchor(player.method_5682().method_30002());
        buf.writeBoolean(camera != null);
        if (camera != null) { buf.writeDouble(camera.field_1352); buf.writeDouble(camera.field_1351); buf.writeDouble(camera.field_1350); }
        ServerPlayNetworking.send(player, TIMELINE, buf);
    }
}

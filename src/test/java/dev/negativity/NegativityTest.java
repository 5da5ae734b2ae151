/*
 * Drives the mod end to end through a Game harness that opens a single-player world in a temporary
 * directory, with its printed output discarded, and feeds it console-style lines: slash commands,
 * "use x y z", "/tick n", "stop", "respawn", "reload" and the like. Assertions read server state
 * (the world, its NegativityStory, block states, entities) and the client's captured lists: log
 * for chat, sound and particle lines, hud for overlay text, rendered for quad summaries. Some
 * tests stop and start again on the same directory to check what is read back. The last few call
 * the static rules with no game at all.
 */
package dev.negativity;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.negativity.client.AirlockRenderer;
import net.fabricmc.loader.impl.launch.Game;
import net.minecraft.*;

/** The mod runs from the single-player start, with the mixins applied as the start applies them. */
class NegativityTest {
    @TempDir File dir;
    Game game;

    /**
     * Keeps the latest instance in game so the helpers and stop() use it; a second start on the
     * same dir reopens the saved world.
     */
    Game start() throws Exception { return game = new Game(dir, new PrintStream(OutputStream.nullOutputStream())); }
    void run(String... lines) { for (String line : lines) game.input(line); }
    /**
     * Matches a substring anywhere in the whole client log, so a message from any earlier step
     * still counts.
     */
    boolean saw(String text) { return game.client.log.stream().anyMatch(line -> line.contains(text)); }
    class_3218 world() { return game.server.method_30002(); }
    NegativityStory story() { return NegativityStory.get(world()); }
    class_2680 at(int x, int y, int z) { return world().method_8320(new class_2338(x, y, z)); }
    /** Demo crash at (48, 64, 0), field down, rewind finished. */
    void negative() { run("/negativity demo", "use 53 59 -1", "use 48 58 -4", "/tick 440"); }

    /**
     * Tests that only call static rules never set game, so there is nothing to stop.
     */
    @AfterEach void stop() { if (game != null) game.input("stop"); }

    /**
     * Looks the mod's content up by id: the registered machine must be the same object as
     * Negativity.MACHINE, and the group must hold 9 entries and carry the title "Negativity".
     */
    @Test void contentIsRegistered() throws Exception {
        start();
        assertEquals(Negativity.MACHINE, class_7923.field_41175.method_10223(Negativity.id("crystalline_clock")));
        assertNotNull(class_7923.field_41178.method_10223(Negativity.id("airlock_panel")));
        var group = class_7923.field_44687.method_10223(Negativity.id("chapter_one"));
        assertEquals(9, group.method_45414().size());
        assertEquals("Negativity", group.method_7737().getString());
    }

    @Test void demoBuildsTheWreckAndRefusesASecondTime() throws Exception {
        start();
        // locate runs before any crash, so it must report no site; the second demo, one tick after
        // the first, must be refused.
        run("/negativity locate", "/negativity demo", "/tick 1", "/negativity demo");
        assertTrue(saw("There is no crash site") && saw("Demo ready") && saw("already started") && saw("[sound] minecraft:entity.generic.explode"));
        assertEquals(new class_2338(48, 64, 0), story().origin);
        assertTrue(at(48, 58, -4).method_27852(Negativity.MACHINE));
        // 120_001 is one tick past 120_000, the time at which the next test makes the crash happen
        // on its own.
        assertEquals(120_001L, world().method_8532());
    }

    @Test void theCrashHappensByItselfOnDayFive() throws Exception {
        start();
        // At time 100000 (day 4, since 100000 / 24000 ≈ 4.2) the story must still be NORMAL after
        // 200 ticks; only the jump to 120000 (day 5) crashes it.
        run("/time set 100000", "/tick 200");
        assertEquals(NegativityStory.Phase.NORMAL, story().phase);
        run("/time set 120000", "/tick 200");
        assertEquals(NegativityStory.Phase.CRASHED, story().phase);
        run("/negativity visit", "/tick 20");
        assertTrue(saw("[particle] minecraft:campfire_signal_smoke"));
        // visit must leave the player 23.5 blocks along +z from the crash origin.
        assertEquals(story().origin.method_10260() + 23.5, game.player.method_23321());
    }

    @Test void leverReleasesTheFieldAndTheMachineRewinds() throws Exception {
        start();
        // The assertion only needs both messages to appear somewhere in the log after this whole
        // sequence; it does not tie either one to a step.
        run("/negativity demo", "use 48 58 -4", "use 47 59 -5", "/setblock 9 64 9 negativity:containment_lever", "use 9 64 9");
        assertTrue(saw("still active") && saw("dormant"));
        // The wreck's lever toggles the field: the first use clears the block at (47, 59, -5), and
        // the second puts it back with "field is up".
        run("use 53 59 -1");
        assertTrue(at(47, 59, -5).method_26215());
        run("use 53 59 -1");
        assertTrue(at(47, 59, -5).method_27852(Negativity.FIELD) && saw("field is up"));
        // A third lever use lowers the field again, so the machine starts the rewind. /kill during
        // the rewind must leave the player alive with the warning message.
        run("use 53 59 -1", "use 48 58 -4", "/tick 200", "/kill");
        assertTrue(saw("You shouldn't be here"));
        assertFalse(game.player.method_29504());
        // After 200 rewind ticks the time must equal rewindTime(120000, 200), which
        // timeFadeAndPatchRules pins at 60000.
        assertEquals(NegativityStory.rewindTime(120_000L, 200L), world().method_8532());
        // 200 + 240 = 440 ticks, the same count negative() uses: the rewind has ended, and time is
        // parked at SKY_PERIOD.
        run("/tick 240");
        assertEquals(NegativityStory.Phase.NEGATIVE, story().phase);
        assertEquals(NegativityStory.SKY_PERIOD, world().method_8532());
    }

    @Test void milestonesArriveInGreyOnTheirDays() throws Exception {
        start();
        negative();
        // One tick short of five negative days; the /tick crosses into day 5, and the milestone
        // chat must arrive in grey #ACACAC.
        story().negativeTicks = 5 * 24_000L - 1;
        run("/tick 1");
        assertTrue(saw("[chat] (#ACACAC) The pigs are gone."));
    }

    @Test void extinctCreaturesVanishAndAreRefused() throws Exception {
        start();
        run("/summon pig 3 64 3", "/summon cow 4 64 4");
        negative();
        // Sets five negative days directly, then restarts, so the extinction is checked on a world
        // read back from disk: of the two kinds summoned earlier, one must be gone and the other
        // still present.
        story().negativeTicks = 5 * 24_000L;
        run("stop");
        start();
        var types = new java.util.ArrayList<class_1299<?>>();
        for (class_1297 e : world().method_27909()) types.add(e.method_5864());
        assertTrue(types.contains(class_1299.field_6085) && !types.contains(class_1299.field_6093));
        // At day six the summon must be refused, and the type that survived day five must now be
        // gone as well.
        run("/negativity day -6", "/tick 1", "/summon pig 3 64 3");
        assertTrue(saw("Unable to summon entity"));
        for (class_1297 e : world().method_27909()) assertNotEquals(class_1299.field_6085, e.method_5864());
    }

    @Test void dayCommandIsRefusedBeforeTheRewindAndOutsideItsRange() throws Exception {
        start();
        // Before the rewind, both day and finale are refused. "day 1" fails the argument's upper
        // bound of 0 before the command body runs.
        run("/negativity day -3", "/negativity day 1", "/negativity finale");
        assertTrue(saw("Activate the clock machine") && saw("Integer must not be more than 0, found 1") && saw("Finish the machine sequence"));
        negative();
        run("/negativity day -3");
        // The day argument is negative, but the stored count is positive: 3 × 24000 = 72000.
        assertEquals(72_000L, story().negativeTicks);
    }

    @Test void vegetationVanishesInPatchesAndDoesNotGrowBack() throws Exception {
        start();
        negative();
        // After 100 ticks at day 50 the ground block at (0, 63, 0) must have changed. A flower set
        // on it must not stay, which the air check proves.
        run("/negativity day -50", "/tick 100");
        assertTrue(at(0, 63, 0).method_27852(class_2246.field_10566));
        run("/setblock 0 64 0 minecraft:dandelion");
        assertTrue(at(0, 64, 0).method_26215());
    }

    @Test void theFinaleEndsTheWorldAndSealsThePlayer() throws Exception {
        start();
        negative();
        // The finale runs in two steps of 200 ticks: first the message and the HUD warning, then
        // the world ending with the player in fallen.
        run("/negativity finale", "/tick 200");
        assertTrue(saw("It sees you."));
        assertTrue(game.client.hud.stream().anyMatch(line -> line.contains("IT SEES YOU")));
        run("/tick 200");
        assertTrue(story().worldEnded && story().fallen.contains(game.player.method_5667()));
        var sealed = game.player;
        // Respawn must not replace the sealed player object, and the client must be showing
        // FinalScreen.
        run("respawn", "/tick 1");
        assertSame(sealed, game.player);
        assertInstanceOf(dev.negativity.client.FinalScreen.class, game.client.field_1755);
        // After rejoining, the player is still dead, and replay reports no crash site, since the
        // world has ended.
        run("rejoin", "/negativity replay");
        assertTrue(game.player.method_29504() && saw("There is no crash site"));
    }

    @Test void replayRearmsChapterOne() throws Exception {
        start();
        // replay is refused before any crash, then run again mid-rewind; it must rebuild chapter
        // one with the lever unpowered, the field up and time at 126000.
        run("/negativity replay", "/negativity demo", "use 53 59 -1", "use 48 58 -4", "/tick 10", "/negativity replay");
        assertEquals(NegativityStory.Phase.CRASHED, story().phase);
        assertFalse(at(53, 59, -1).method_11654(ContainmentLever.POWERED));
        assertTrue(at(47, 59, -5).method_27852(Negativity.FIELD));
        assertEquals(126_000L, world().method_8532());
    }

    @Test void airlockOpensForAPlayerAndClosesBehindThem() throws Exception {
        start();
        // The controller sits at y 70 and the player 6 below and 2 along +z. One tick starts
        // VENTING, and 60 more reach OPEN with the panel at y 67 cleared.
        run("/setblock 20 70 20 negativity:airlock_controller", "/tp 20 64 22", "/tick 1");
        var airlock = (AirlockEntity) world().method_8321(new class_2338(20, 70, 20));
        assertEquals(AirlockEntity.Mode.VENTING, airlock.mode);
        run("/tick 60");
        assertEquals(AirlockEntity.Mode.OPEN, airlock.mode);
        assertTrue(at(20, 67, 20).method_26215());
        // Leaving for 5 ticks and coming back must give OPENING, so the door had started to close.
        // Leaving for 40 ticks must seal it with the panel restored.
        run("/tp 20 64 40", "/tick 5", "/tp 20 64 22", "/tick 1");
        assertEquals(AirlockEntity.Mode.OPENING, airlock.mode);
        run("/tp 20 64 40", "/tick 40");
        assertEquals(AirlockEntity.Mode.SEALED, airlock.mode);
        assertTrue(at(20, 67, 20).method_27852(Negativity.PANEL));
    }

    @Test void raidsEndAndTheDragonStaysGoneWhileExtinct() throws Exception {
        start();
        negative();
        // At day 35 a raid still starts and shows its boss bar. At day 40 raids are cleared, the
        // dragon counts as killed, and a crystal starts no respawn.
        run("/negativity day -35", "/raid 0 64 0", "/tick 20", "look");
        assertTrue(saw("boss bar: Raid"));
        run("/negativity day -40", "/tp the_end 0 64 3", "/tick 1");
        assertTrue(world().raids.isEmpty());
        var end = game.server.method_3847(class_1937.field_25181);
        assertTrue(end.field_25142.killed());
        run("use 0 63 0 end_crystal");
        assertNull(end.field_25142.spawnState());
        assertTrue(end.method_8320(new class_2338(1, 63, 0)).method_27852(class_2246.field_10027));
        // One day earlier, at day 39, the same crystal use must bring the dragon's boss bar back.
        run("/negativity day -39", "use 0 63 0 end_crystal", "/tick 1", "look");
        assertTrue(saw("boss bar: Ender Dragon"));
    }

    @Test void theStoryAndTheAirlockAreReadBack() throws Exception {
        start();
        run("/negativity demo", "/tp 48 65 14", "/tick 40");
        // The door progress is read mid-opening, before the stop. After the restart one tick must
        // add exactly one, so progress was saved and the tick resumed from it.
        int progress = ((AirlockEntity) world().method_8321(new class_2338(48, 69, 10))).progress;
        run("stop");
        start();
        run("/tick 1");
        assertEquals(NegativityStory.Phase.CRASHED, story().phase);
        var airlock = (AirlockEntity) world().method_8321(new class_2338(48, 69, 10));
        assertEquals(AirlockEntity.Mode.OPENING, airlock.mode);
        assertTrue(progress > 0);
        assertEquals(progress + 1, airlock.progress);
        assertTrue(drew(game.client.rendered, "AirlockRenderer"));
    }

    /**
     * Counts entities of type field_6051 in the world, for the surge test below.
     */
    int zombies() { int n = 0; for (var e : world().method_27909()) if (e.method_5864() == class_1299.field_6051) n++; return n; }
    boolean drew(java.util.List<String> lines, String text) { return lines.stream().anyMatch(line -> line.contains(text)); }

    @Test void monstersSurgeFromDayTwentyFive() throws Exception {
        start();
        negative();
        // 20 ticks at day 24 give the baseline. 20 more at day 25 must raise the count, which only
        // the surge's extra passes are expected to do.
        run("/negativity day -24", "/tick 20");
        int before = zombies();
        run("/negativity day -25", "/tick 20");
        assertTrue(zombies() > before);
    }

    @Test void theClientFollowsTheRewindAndIsRestoredOnDisconnect() throws Exception {
        start();
        // Sets the perspective option first, so the test can check that the rewind overrides it
        // and that it comes back afterwards.
        game.client.field_1690.method_31043(class_5498.field_26665);
        run("/negativity demo", "use 53 59 -1", "use 48 58 -4", "hold forward", "/tick 105");
        assertTrue(drew(game.client.hud, "// REWIND"));
        assertEquals(class_5498.field_26664, game.client.field_1690.method_31044());
        assertEquals(90f, game.client.camera.method_19330());
        assertEquals(0f, game.client.input.field_3905);
        // During the rewind the client's time must stay within 1000 ticks of the server's.
        assertEquals(world().method_8532(), game.client.field_1687.method_8532(), 1000);
        run("/tick 300");
        assertTrue(drew(game.client.hud, "DAY 0 // TIME STOPS"));
        // Once the rewind is done and the day is set, the HUD, the perspective and the held
        // forward input (1) must all be back. Disconnecting must reset the client phase to NORMAL.
        run("/tick 40", "/negativity day -2", "/tick 1");
        assertTrue(drew(game.client.hud, "DAY -2"));
        assertEquals(class_5498.field_26665, game.client.field_1690.method_31044());
        assertEquals(1f, game.client.input.field_3905);
        game.client.disconnect();
        assertEquals(NegativityStory.Phase.NORMAL, dev.negativity.client.NegativityClient.phase);
    }

    @Test void renderersDrawAndAReloadFreesTheEye() throws Exception {
        start();
        run("/setblock 20 70 20 negativity:airlock_controller", "/tp 20 64 22", "/tick 31");
        // The first opening frame: all three rows drawn, the top one reaching the doorway's top (y 69).
        assertTrue(drew(game.client.rendered, "AirlockRenderer at 20, 70, 20 [entity_solid negativity:textures/block/airlock_panel.png]: 9 quads, x -1.50..1.50, y 0.46..3.46"));
        run("/tp 0 64 0", "/negativity demo", "/time set 6000", "/tick 20");
        // The hand points up at noon and down at midnight: the clock's box reaches 0.4 above or below its centre.
        assertTrue(drew(game.client.rendered, "MachineRenderer at 48, 58, -4 [entity_translucent negativity:textures/block/crystalline_clock.png]: 2 quads, x -48.30..-47.70, y -6.17..-5.47"));
        run("/time set 18000", "/tick 20");
        // The face centre is at y -5.87. At noon the box runs from the face bottom (-0.3, giving
        // -6.17) to the hand tip (+0.4, giving -5.47). At midnight it runs from the tip (-0.4,
        // giving -6.27) to the face top (+0.3, giving -5.57).
        assertTrue(drew(game.client.rendered, "MachineRenderer at 48, 58, -4 [entity_translucent negativity:textures/block/crystalline_clock.png]: 2 quads, x -48.30..-47.70, y -6.27..-5.57"));
        negative();
        run("/negativity finale", "/tick 200");
        // The veil is drawn with a fresh identity matrix, so its 12-wide quad at z -1 must be the
        // same for every yaw.
        for (String yaw : new String[] {"0", "90", "180"}) {
            run("/tp 0 64 0 " + yaw + " 0", "/tick 1");
            assertTrue(drew(game.client.rendered, "world render event [debug_quads]: 1 quads, x -6.00..6.00, y -6.00..6.00, z -1.00..-1.00"));
        }
        run("/tp 0 64 0 0 -90", "/tick 1");
        // ±16 means a 32-block eye, the cap of 8 + 6000 / 250. Its z is -100 when looking straight
        // up and +100 when looking down, so it hangs overhead.
        assertTrue(drew(game.client.rendered, "eye.png]: 1 quads, x -16.00..16.00, y -16.00..16.00, z -100.00..-100.00"));
        run("/tp 0 64 0 0 90", "/tick 1");
        assertTrue(drew(game.client.rendered, "eye.png]: 1 quads, x -16.00..16.00, y -16.00..16.00, z 100.00..100.00"));
        var textures = game.client.method_1531().textures;
        // The eye is the only texture registered. A reload must run close() and empty the map.
        assertEquals(1, textures.size());
        run("reload");
        assertTrue(textures.isEmpty());
    }

    @Test void airlockDoorOffsetFollowsProgressAndTickDelta() {
        var airlock = new AirlockEntity(new class_2338(0, 70, 0), Negativity.AIRLOCK.method_9564());
        assertEquals(0f, AirlockRenderer.offset(airlock, 0.5f));
        airlock.previous = 10;
        airlock.progress = 11;
        // 3 × (10 + (11 − 10) × 0.5) / 20 = 1.575. With both values at 20 it is the full 3 blocks,
        // whatever the tick delta.
        assertEquals(1.575f, AirlockRenderer.offset(airlock, 0.5f), 1e-6);
        airlock.previous = airlock.progress = 20;
        assertEquals(3f, AirlockRenderer.offset(airlock, 0f));
    }

    /**
     * An unknown phase name must fall back to NORMAL. An unparsable UUID must be dropped while the
     * valid one is kept.
     */
    @Test void storyReadSkipsUnknownPhasesAndBadUuids() {
        var tag = new class_2487();
        tag.method_10582("Phase", "SIDEWAYS");
        var fallen = new class_2499();
        var id = UUID.randomUUID();
        fallen.add(class_2519.method_23256("not-a-uuid"));
        fallen.add(class_2519.method_23256(id.toString()));
        tag.method_10566("Fallen", fallen);
        var story = NegativityStory.read(tag);
        assertEquals(NegativityStory.Phase.NORMAL, story.phase);
        assertEquals(Set.of(id), story.fallen);
    }

    @Test void timeFadeAndPatchRules() {
        // rewindTime leaves a negative tick count unchanged, takes 200 ticks to reach 60000, and
        // stops at 0 for 999.
        assertEquals(120_000L, NegativityStory.rewindTime(120_000L, -5L));
        assertEquals(60_000L, NegativityStory.rewindTime(120_000L, 200L));
        assertEquals(0L, NegativityStory.rewindTime(120_000L, 999L));
        assertEquals(191_999L, NegativityStory.negativeSkyTime(1));
        assertEquals(NegativityStory.SKY_PERIOD, NegativityStory.negativeSkyTime(NegativityStory.SKY_PERIOD));
        assertEquals(6_000L, Ending.skyTime(Ending.EYE_DAY + 9_000L));
        // The fade is 0 through the first day and 0.025 (1/40) at day one, which reaches 1 at day
        // 40. It is held at 1 far beyond that.
        assertEquals(0f, FadingWorld.fade(23_999L));
        assertEquals(0.025f, FadingWorld.fade(24_000L));
        assertEquals(1f, FadingWorld.fade(2_000_000L));
        assertEquals(33, FadingWorld.disappearanceDay(class_1299.field_6134));
        assertEquals(20, FadingWorld.disappearanceDay(class_1299.field_6077));
        // Two positions at different heights in the x -8..-1, z 0..7 span must share a patch day.
        assertEquals(VegetationLoss.patchDay(new class_2338(-8, 0, 0)), VegetationLoss.patchDay(new class_2338(-1, 90, 7)));
        var story = new NegativityStory();
        story.phase = NegativityStory.Phase.NEGATIVE;
        // At 43 negative days the vegetation stage must be 3.
        story.negativeTicks = 43 * 24_000L;
        assertEquals(3, VegetationLoss.stage(story));
    }

    @Test void landingSiteRefusesWaterAndSteepGround() throws Exception {
        start();
        // Level ground at (200, 200) gives a site. Water at (205, 63, 205) must refuse it, and a
        // two-block stone step must refuse (300, 300).
        assertNotNull(Wreck.landingSite(world(), 200, 200));
        run("/setblock 205 63 205 minecraft:water", "/setblock 300 64 300 minecraft:stone", "/setblock 300 65 300 minecraft:stone");
        assertNull(Wreck.landingSite(world(), 200, 200));
        assertNull(Wreck.landingSite(world(), 300, 300));
    }
}

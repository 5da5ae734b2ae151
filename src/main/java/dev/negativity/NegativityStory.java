/*
 * Keeps per-world story state that moves through NORMAL, CRASHED, REWIND and NEGATIVE, and writes
 * it to and rebuilds it from a tag named negativity_story. tick advances the story each server
 * tick. It looks for a crash site once day time reaches CRASH_DAY_TICKS, emits smoke while
 * crashed, runs the timed rewind that pins players at anchors, then counts negative ticks and
 * drives Ending and FadingWorld. crashAt, setReleased, activate, seekDay and replay change the
 * story from outside, and each refuses unless the current fields allow it. Each change calls
 * method_80 and syncs players through Negativity.sync.
 */
package dev.negativity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class NegativityStory extends class_18 {
	/**
	 * Five days of 24000 ticks, 120000; no crash is sought before day time reaches this, and
	 * rewindFrom never starts below it.
	 */
	public static final long CRASH_DAY_TICKS = 5L * 24000L;
	public static final long REWIND_MOTION_TICKS = 20L * 20L;
	/**
	 * 400 ticks of eased motion plus 40 ticks held at time 0, so NEGATIVE begins after 440 ticks.
	 */
	public static final long REWIND_TICKS = REWIND_MOTION_TICKS + 2L * 20L;
	public static final long SKY_PERIOD = 192000L;

	public enum Phase { NORMAL, CRASHED, REWIND, NEGATIVE }

	public Phase phase = Phase.NORMAL;
	public class_2338 origin;
	public boolean released;
	public long rewindFrom;
	public long phaseTicks;
	public long negativeTicks;
	public boolean finaleStarted;
	public boolean worldEnded;
	public long finaleTicks;
	public final Set<UUID> fallen = new HashSet<>();
	/**
	 * Per-player teleport targets during REWIND, cleared when the rewind ends or replay runs;
	 * method_75 does not write them.
	 */
	private final Map<UUID, class_243> anchors = new HashMap<>();
	private class_243 cameraAnchor;

	/**
	 * Returns null outside REWIND or without an origin; otherwise computes the
	 * Wreck.cinematicAnchor point once and caches it until the rewind ends or replay or activate
	 * resets it.
	 */
	public class_243 cameraAnchor(class_3218 world) {
		if (phase != Phase.REWIND || origin == null) return null;
		if (cameraAnchor == null) cameraAnchor = Wreck.cinematicAnchor(world, origin);
		return cameraAnchor;
	}

	public static NegativityStory get(class_3218 world) {
		return world.method_17983().method_17924(NegativityStory::read, NegativityStory::new, "negativity_story");
	}

	/**
	 * An unknown Phase name is ignored so the story stays NORMAL, Origin stays null when absent,
	 * and unparsable Fallen entries are skipped.
	 */
	public static NegativityStory read(class_2487 tag) {
		var story = new NegativityStory();
		try {
			story.phase = Phase.valueOf(tag.method_10558("Phase"));
		} catch (IllegalArgumentException ignored) {}
		if (tag.method_10545("Origin")) {
			story.origin = class_2338.method_10092(tag.method_10537("Origin"));
		}
		story.released = tag.method_10577("Released");
		story.rewindFrom = tag.method_10537("RewindFrom");
		story.phaseTicks = tag.method_10537("PhaseTicks");
		story.negativeTicks = tag.method_10537("NegativeTicks");
		story.finaleStarted = tag.method_10577("FinaleStarted");
		story.worldEnded = tag.method_10577("WorldEnded");
		story.finaleTicks = tag.method_10537("FinaleTicks");

		for (var value : tag.method_10554("Fallen", class_2520.field_33258)) {
			try {
				story.fallen.add(UUID.fromString(value.method_10714()));
			} catch (IllegalArgumentException ignored) {}
		}
		return story;
	}

	@Override
	public class_2487 method_75(class_2487 tag) {
		tag.method_10582("Phase", phase.name());
		if (origin != null) tag.method_10544("Origin", origin.method_10063());
		tag.method_10556("Released", released);
		tag.method_10544("RewindFrom", rewindFrom);
		tag.method_10544("PhaseTicks", phaseTicks);
		tag.method_10544("NegativeTicks", negativeTicks);
		tag.method_10556("FinaleStarted", finaleStarted);
		tag.method_10556("WorldEnded", worldEnded);
		tag.method_10544("FinaleTicks", finaleTicks);

		var dead = new class_2499();
		for (var uuid : fallen) dead.add(class_2519.method_23256(uuid.toString()));
		tag.method_10566("Fallen", dead);
		return tag;
	}

	public static long rewindTime(long start, long elapsed) {
		return rewindTime(start, (double)elapsed);
	}

	/**
	 * Eases time of day from start down to 0 with elapsed clamped to one motion span; start 120000
	 * at elapsed 200 gives t 0.5, eased 0.5 and 60000, and elapsed 400 or more gives 0.
	 */
	public static long rewindTime(long start, double elapsed) {
		double t = Math.min(1.0, Math.max(0.0, elapsed / REWIND_MOTION_TICKS));
		double eased = t * t * (3.0 - 2.0 * t); // smoothstep: zero velocity at both ends
		return Math.max(0L, Math.round(start * (1.0 - eased)));
	}

	/**
	 * Counts down and wraps every SKY_PERIOD: elapsed 0 gives 192000, elapsed 1000 gives 191000,
	 * elapsed 192000 gives 192000 again.
	 */
	public static long negativeSkyTime(long elapsed) {
		return SKY_PERIOD - Math.floorMod(elapsed, SKY_PERIOD);
	}

	/**
	 * Whole negative days as a non-positive number: 50000 ticks gives -2; outside NEGATIVE it is
	 * 0.
	 */
	public long storyDay() {
		return phase == Phase.NEGATIVE ? -(negativeTicks / 24000L) : 0L;
	}

	public void tick(class_3218 world) {
		// Retried every 200 ticks around the first player in the world's list until crashAt
		// succeeds; skipped while the world has no players.
		if (phase == Phase.NORMAL && world.method_8532() >= CRASH_DAY_TICKS && world.method_8510() % 200L == 0L) {
			if (!world.method_18456().isEmpty()) findCrash(world, world.method_18456().get(0), 144);
		}
		if (phase == Phase.CRASHED && origin != null && world.method_8510() % 20L == 0L) {
			// smoke rising from the impact site while the wreck is crashed
			for (var player : world.method_18456()) {
				world.method_14166(player, class_2398.field_17431, true,
					origin.method_10263() - 2.5, origin.method_10264() + 8, origin.method_10260() - 6.5,
					3, 0.5, 0.2, 0.5, 0.01);
			}
		}
		if (phase == Phase.REWIND) {
			phaseTicks++;
			// rewindTime clamps past REWIND_MOTION_TICKS, so the final 40 ticks hold time at 0.
			world.method_29199(rewindTime(rewindFrom, phaseTicks));
			for (var player : world.method_18456()) {
				// Players absent at activate get the exterior point with no side offset.
				class_243 anchor = anchors.computeIfAbsent(player.method_5667(), id -> Wreck.exterior(world, origin));
				// Freeze the player and clear fall distance each tick.
				player.method_18799(class_243.field_1353);
				player.field_6017 = 0f;
				if (world.method_8510() % 5 == 0) {
					player.method_14251(world, anchor.field_1352, anchor.field_1351, anchor.field_1350,
						player.method_36454(), player.method_36455());
				}
			}
			// Leaving REWIND starts the count at zero with the sky at 192000 and drops anchors so
			// a later rewind recomputes them.
			if (phaseTicks >= REWIND_TICKS) {
				phase = Phase.NEGATIVE;
				negativeTicks = 0;
				world.method_29199(negativeSkyTime(0));
				anchors.clear();
				cameraAnchor = null;
			}
			method_80();
		} else if (phase == Phase.NEGATIVE) {
			// After the finale starts the count freezes while Ending.tick keeps running.
			if (!finaleStarted) negativeTicks++;
			Ending.tick(world, this);
			world.method_29199(Ending.skyTime(negativeTicks));
			method_80();
			// Passes the whole day number each time the count lands on a day boundary, e.g. 48000
			// gives 2.
			if (negativeTicks % 24000L == 0L) FadingWorld.milestone(world, negativeTicks / 24000L);
		}

		// Every 10 ticks all players on the server are synced, not just this world's.
		if (world.method_8510() % 10L == 0L) {
			for (var player : world.method_8503().method_3760().method_14571()) {
				Negativity.sync(player, this);
			}
		}
	}

	/**
	 * Only during NEGATIVE before the finale or world end, and only for days from -LAST_DAY to 0;
	 * day -3 sets negativeTicks to 72000. Every dimension is then swept so fading matches the new
	 * day.
	 */
	public boolean seekDay(class_3218 world, int day) {
		if (phase != Phase.NEGATIVE || finaleStarted || worldEnded || day > 0 || day < -FadingWorld.LAST_DAY) return false;
		negativeTicks = -day * 24000L;
		if (day == -FadingWorld.LAST_DAY) world.method_27910(0, 24000, false, false);
		world.method_29199(Ending.skyTime(negativeTicks));
		method_80();
		for (var dimension : world.method_8503().method_3738()) FadingWorld.sweep(dimension, this);
		for (var player : world.method_8503().method_3760().method_14571()) Negativity.sync(player, this);
		return true;
	}

	public boolean findCrash(class_3218 world, class_3222 player, int radius) {
		// Each attempt is rotated 2.39996 radians and 5 blocks farther out: with radius 144,
		// attempt 0 is 144 blocks along +x and attempt 31 is 299 blocks away. The first site
		// accepted by both Wreck.landingSite and crashAt wins.
		for (int attempt = 0; attempt < 32; attempt++) {
			double angle = attempt * 2.39996;
			int distance = radius + attempt * 5;
			int x = (int)player.method_23317() + (int)Math.round(Math.cos(angle) * distance);
			int z = (int)player.method_23321() + (int)Math.round(Math.sin(angle) * distance);
			var origin = Wreck.landingSite(world, x, z);
			if (origin != null && crashAt(world, origin)) return true;
		}
		return false;
	}

	public boolean crashAt(class_3218 world, class_2338 origin) {
		// Refused outside NORMAL or when Wreck.place fails, so origin cannot be overwritten by a
		// second crash.
		if (phase != Phase.NORMAL || !Wreck.place(world, origin)) return false;
		this.origin = origin;
		phase = Phase.CRASHED;
		released = false;
		method_80();
		world.method_27910(0, 6000, false, false);
		world.method_14199(class_2398.field_11221, origin.method_10263(), origin.method_10264() + 5,
			origin.method_10260(), 1, 0, 0, 0, 0);
		for (var player : world.method_18456()) {
			// Only clients able to receive CRASH get the origin packet, but every player in the
			// world is synced.
			if (ServerPlayNetworking.canSend(player, Negativity.CRASH)) {
				var buf = PacketByteBufs.create();
				buf.method_10807(origin);
				ServerPlayNetworking.send(player, Negativity.CRASH, buf);
			}
			Negativity.sync(player, this);
		}
		return true;
	}

	public boolean setReleased(class_3218 world, boolean released) {
		// Only while CRASHED; releasing turns the wreck field off, un-releasing turns it back on.
		if (phase != Phase.CRASHED || origin == null) return false;
		this.released = released;
		Wreck.setField(world, origin, !released);
		method_80();
		world.method_8396(null, Wreck.machine(origin), net.minecraft.class_3417.field_19344, net.minecraft.class_3419.field_15245, 0.8F, 0.6F);
		return true;
	}

	public boolean activate(class_3222 player, class_2338 pick) {
		var world = player.method_51469();
		// Needs the clicked block to be the wreck's machine, the CRASHED phase and a prior
		// release.
		if (origin == null || !pick.equals(Wreck.machine(origin)) || phase != Phase.CRASHED || !released) return false;

		phase = Phase.REWIND;
		phaseTicks = 0;
		negativeTicks = 0;
		rewindFrom = Math.max(CRASH_DAY_TICKS, world.method_8532());
		cameraAnchor = null;
		cameraAnchor(world);

		for (var player2 : world.method_18456()) {
			// anchors grows with each player, so offsets along x run 0, 2, 4, 6 blocks and then
			// repeat.
			class_243 anchor = Wreck.exterior(world, origin).method_1031((anchors.size() % 4) * 2.0, 0, 0);
			anchors.put(player2.method_5667(), anchor);
			player2.method_14251(world, anchor.field_1352, anchor.field_1351, anchor.field_1350, 90, -15);
			player2.field_6017 = 0f;
			player2.method_7353(class_2561.method_43470("You shouldn't be here"), false);
			Negativity.sync(player2, this);
		}
		method_80();
		return true;
	}

	/**
	 * Returns the story to CRASHED with the field on, from any phase while origin is set, but not
	 * after the finale starts or the world ends.
	 */
	public boolean replay(class_3218 world) {
		if (origin == null || finaleStarted || worldEnded) return false;
		phase = Phase.CRASHED;
		released = false;
		rewindFrom = 0;
		negativeTicks = 0;
		phaseTicks = 0;
		anchors.clear();
		cameraAnchor = null;
		Wreck.setField(world, origin, true);
		var lever = Wreck.lever(origin);
		var state = world.method_8320(lever);
		// The lever is unpowered only if that position still holds the containment lever.
		if (state.method_27852(Negativity.LEVER)) {
			world.method_8501(lever, state.method_11657(ContainmentLever.POWERED, false));
		}
		world.method_29199(126000L);
		method_80();
		for (var player : world.method_18456()) Negativity.sync(player, this);
		return true;
	}

}

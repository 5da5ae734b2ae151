/*
 * Runs the last stage of the NEGATIVE phase. From EYE_DAY (day 51 × 24,000 ticks) the sky time
 * climbs over 6,000 ticks while a sound plays every 160 ticks, growing louder. At FINAL_NOON the
 * finale starts and pins the clock; players then burn and take damage every 10 ticks until
 * BURN_TICKS ends the world and every online player is killed. Deaths during the finale go into
 * story.fallen, and players in that set are killed again on each finale tick.
 */
package dev.negativity;

public final class Ending {
	public static final long EYE_DAY = 1_224_000L;
	public static final long FINAL_NOON = EYE_DAY + 6_000L;
	public static final int BURN_TICKS = 200;
	public static final net.minecraft.class_5321<net.minecraft.class_8110> EYE_DAMAGE = net.minecraft.class_5321.method_29179(
		net.minecraft.class_7924.field_42534, Negativity.id("eye"));

	private Ending() {
	}

	public static long skyTime(long ticks) {
		// Before EYE_DAY the normal negative sky applies; after it, the value is the ticks since
		// EYE_DAY capped at 6,000. For example, EYE_DAY + 2,500 gives 2,500 and EYE_DAY + 9,000
		// gives 6,000.
		return ticks >= EYE_DAY ? Math.min(6_000L, ticks - EYE_DAY)
			: NegativityStory.negativeSkyTime(ticks);
	}

	public static boolean eye(NegativityStory story) {
		return story.phase == NegativityStory.Phase.NEGATIVE && story.negativeTicks >= EYE_DAY;
	}

	public static boolean sealed(net.minecraft.class_3222 player) {
		NegativityStory story = NegativityStory.get(player.method_5682().method_30002());
		return story.worldEnded || story.fallen.contains(player.method_5667());
	}

	public static void recordDeath(net.minecraft.class_3222 player) {
		NegativityStory story = NegativityStory.get(player.method_5682().method_30002());
		// Set.add returns false for a player already recorded, so the save flag and sync happen
		// once per player.
		if (story.finaleStarted && story.fallen.add(player.method_5667())) {
			story.method_80();
			Negativity.sync(player, story);
		}
	}

	private static net.minecraft.class_1282 source(net.minecraft.class_3218 world) {
		return new net.minecraft.class_1282(world.method_30349()
			.method_30530(net.minecraft.class_7924.field_42534).method_40290(EYE_DAMAGE));
	}

	public static void seal(net.minecraft.class_3222 player) {
		// Only a living player is killed, by setting health to 0 and passing the eye damage
		// source; the death is recorded either way.
		if (!player.method_29504()) {
			player.method_6033(0f);
			player.method_6078(source(player.method_51469()));
		}
		recordDeath(player);
	}

	public static void tick(net.minecraft.class_3218 world, NegativityStory story) {
		if (story.phase != NegativityStory.Phase.NEGATIVE) {
			return;
		}
		if (eye(story) && !story.finaleStarted) {
			// Runs once, on the exact tick negativeTicks equals EYE_DAY.
			if (story.negativeTicks == EYE_DAY) {
				world.method_27910(0, 24_000, false, false);
			}
			if (world.method_8510() % 160L == 0L) {
				for (net.minecraft.class_3222 player : world.method_8503().method_3760().method_14571()) {
					// Volume rises from 0.2 to 0.7 over 6,000 ticks; at EYE_DAY + 3,000 it is 0.2
					// + 0.5 × 0.5 = 0.45.
					player.method_17356(net.minecraft.class_3417.field_38068, net.minecraft.class_3419.field_15256,
						0.2f + 0.5f * Math.min(1f, (story.negativeTicks - EYE_DAY) / 6_000f), 0.6f);
				}
			}
		}
		if (!story.finaleStarted && story.negativeTicks >= FINAL_NOON) {
			story.finaleStarted = true;
			story.finaleTicks = 0;
			// The clock is held at FINAL_NOON from here on, on every later tick too, so skyTime
			// stays at 6,000.
			story.negativeTicks = FINAL_NOON;
			for (net.minecraft.class_3222 player : world.method_8503().method_3760().method_14571()) {
				player.method_7353(net.minecraft.class_2561.method_43470(
					"It sees you. There is nowhere left to hide."), false);
				player.method_17356(net.minecraft.class_3417.field_38068, net.minecraft.class_3419.field_15256,
					1f, 0.55f);
			}
		}
		if (!story.finaleStarted) {
			return;
		}
		story.negativeTicks = FINAL_NOON;
		if (!story.worldEnded) {
			// finaleTicks stops growing once the world has ended, and the world ends at 200.
			story.finaleTicks++;
		}
		if (story.finaleTicks >= BURN_TICKS) {
			story.worldEnded = true;
		}
		for (net.minecraft.class_3222 player : world.method_8503().method_3760().method_14571()) {
			if (sealed(player) || story.worldEnded) {
				seal(player);
			} else if (player.method_29504()) {
				recordDeath(player);
			} else if (story.finaleTicks % 10L == 0L) {
				player.method_5639(3);
				player.method_5643(source(player.method_51469()), 2f);
			}
		}
		story.method_80();
	}
}

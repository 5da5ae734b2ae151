/*
 * Times the fading of the world in days of 24,000 ticks. fade gives a fraction of color loss, and
 * disappearanceDay gives each entity type the day it vanishes. extinct and extinctType test that
 * day against the overworld's NegativityStory, and sweep removes every extinct entity from a
 * world. milestone broadcasts the message for a given day. Because every world reads the
 * overworld's story, other dimensions follow the same clock, and nothing vanishes outside the
 * NEGATIVE phase.
 */
package dev.negativity;

public final class FadingWorld {
	/**
	 * Matches Ending.EYE_DAY, since 51 × 24,000 = 1,224,000.
	 */
	public static final int LAST_DAY = 51;

	private FadingWorld() {
	}

	/**
	 * Returns 0 during the first day, then ticks / 960,000 capped at 1. For example, 480,000 ticks
	 * gives 0.5, and the value reaches 1 at day 40. It jumps from 0 to 0.025 at 24,000.
	 */
	public static float fade(long ticks) {
		if (ticks < 24_000L) {
			return 0f;
		}
		return Math.min(ticks, 960_000L) / 960_000f;
	}

	public static int disappearanceDay(net.minecraft.class_1299<?> type) {
		// Days 5 to 14 here line up with the single-type messages in milestone.
		if (type == net.minecraft.class_1299.field_6093) return 5;
		if (type == net.minecraft.class_1299.field_6085) return 6;
		if (type == net.minecraft.class_1299.field_6115) return 8;
		if (type == net.minecraft.class_1299.field_6132) return 10;
		if (type == net.minecraft.class_1299.field_6143) return 12;
		if (type == net.minecraft.class_1299.field_6140) return 14;
		if (type == net.minecraft.class_1299.field_6084 || type == net.minecraft.class_1299.field_6046
			|| type == net.minecraft.class_1299.field_6123) {
			return 30; // cave spider, creeper, drowned.
		}
		if (type == net.minecraft.class_1299.field_6086 || type == net.minecraft.class_1299.field_6091
			|| type == net.minecraft.class_1299.field_6128) {
			return 31; // elder guardian, enderman, endermite.
		}
		if (type == net.minecraft.class_1299.field_6090 || type == net.minecraft.class_1299.field_6118
			|| type == net.minecraft.class_1299.field_6071) {
			return 32; // evoker, guardian, husk.
		}
		if (type == net.minecraft.class_1299.field_6078 || type == net.minecraft.class_1299.field_6105
			|| type == net.minecraft.class_1299.field_6134) {
			return 33; // phantom, pillager, ravager.
		}
		if (type == net.minecraft.class_1299.field_6125 || type == net.minecraft.class_1299.field_6137
			|| type == net.minecraft.class_1299.field_6069) {
			return 34; // silverfish, skeleton, slime.
		}
		if (type == net.minecraft.class_1299.field_6079 || type == net.minecraft.class_1299.field_6098
			|| type == net.minecraft.class_1299.field_6117) {
			return 35; // spider, stray, vindicator.
		}
		if (type == net.minecraft.class_1299.field_38095 || type == net.minecraft.class_1299.field_6145
			|| type == net.minecraft.class_1299.field_6076) {
			return 36; // warden, witch, wither skeleton.
		}
		if (type == net.minecraft.class_1299.field_6051 || type == net.minecraft.class_1299.field_6054
			|| type == net.minecraft.class_1299.field_6099) {
			return 37; // zombie, zombie villager, blaze.
		}
		if (type == net.minecraft.class_1299.field_6107 || type == net.minecraft.class_1299.field_21973
			|| type == net.minecraft.class_1299.field_6102) {
			return 38; // ghast, hoglin, magma cube.
		}
		if (type == net.minecraft.class_1299.field_25751 || type == net.minecraft.class_1299.field_23696
			|| type == net.minecraft.class_1299.field_6050) {
			return 39; // piglin brute, zoglin, zombified piglin.
		}
		if (type == net.minecraft.class_1299.field_6109 || type == net.minecraft.class_1299.field_6116
			|| type == net.minecraft.class_1299.field_6119) {
			return 40;
		}
		// Remaining monsters last until the end; everything else goes with the peaceful creatures.
		if (type != net.minecraft.class_1299.field_22281 && type.method_5891() == net.minecraft.class_1311.field_6302) {
			return 40;
		}
		return 20;
	}

	public static boolean extinct(net.minecraft.class_1297 entity, NegativityStory story) {
		// Only mobs in the NEGATIVE phase qualify. Integer division means day 5
		// begins at 120,000 ticks.
		return entity instanceof net.minecraft.class_1308 && story.phase == NegativityStory.Phase.NEGATIVE
			&& story.negativeTicks / 24_000L >= disappearanceDay(entity.method_5864());
	}

	public static boolean extinct(net.minecraft.class_1297 entity, net.minecraft.class_3218 world) {
		// With no overworld, nothing is extinct.
		net.minecraft.class_3218 overworld = world.method_8503().method_30002();
		return overworld != null && extinct(entity, NegativityStory.get(overworld));
	}

	public static boolean extinctType(net.minecraft.class_1299<?> type, net.minecraft.class_3218 world) {
		net.minecraft.class_3218 overworld = world.method_8503().method_30002();
		if (overworld == null) {
			return false;
		}
		NegativityStory story = NegativityStory.get(overworld);
		// Same day test as extinct, but by type alone, without the mob check.
		return story.phase == NegativityStory.Phase.NEGATIVE
			&& story.negativeTicks / 24_000L >= disappearanceDay(type);
	}

	public static void sweep(net.minecraft.class_3218 world, NegativityStory story) {
		// Below 120,000 ticks (day 5, the earliest disappearance day) nothing can qualify, so the
		// scan is skipped.
		if (story.phase != NegativityStory.Phase.NEGATIVE || story.negativeTicks < 120_000L) {
			return;
		}
		// Matches are collected first and removed after the loop, so the entity collection being
		// iterated is not changed mid-loop.
		java.util.ArrayList<net.minecraft.class_1297> vanished = new java.util.ArrayList<>();
		for (net.minecraft.class_1297 entity : world.method_27909()) {
			if (extinct(entity, story)) {
				vanished.add(entity);
			}
		}
		vanished.forEach(net.minecraft.class_1297::method_31472);
	}

	public static void milestone(net.minecraft.class_3218 world, long elapsedDay) {
		// Days without an entry give null and send nothing.
		String message = switch ((int) elapsedDay) {
			case 1 -> "Something is leeching the color from the world.";
			case 5 -> "The pigs are gone.";
			case 6 -> "The cows are gone.";
			case 8 -> "The sheep are gone.";
			case 10 -> "The chickens are gone.";
			case 12 -> "The mooshrooms are gone.";
			case 14 -> "The rabbits are gone.";
			case 20 -> "The last peaceful creatures have vanished. Only the crops remain to feed you.";
			case 25 -> "The darkness is teeming with life. Far too much life.";
			case 30 -> "Cave spiders, creepers, and drowned have vanished.";
			case 31 -> "Elder guardians, endermen, and endermites have vanished.";
			case 32 -> "Evokers, guardians, and husks have vanished.";
			case 33 -> "Phantoms, pillagers, and ravagers have vanished.";
			case 34 -> "Silverfish, skeletons, and slimes have vanished.";
			case 35 -> "Spiders, strays, and vindicators have vanished.";
			case 36 -> "The warden, witches, and wither skeletons have vanished.";
			case 37 -> "Zombies, zombie villagers, and blazes have vanished.";
			case 38 -> "Ghasts, hoglins, and magma cubes have vanished.";
			case 39 -> "Piglin brutes, zoglins, and zombified piglins have vanished.";
			case 40 -> "The last creatures are gone. The world has no color. You are alone.";
			case 41 -> "The roots are letting go. The land is forgetting how to grow.";
			case 45 -> "Even the trees are disappearing.";
			case 50 -> "Nothing grows here anymore.";
			case 51 -> "Something has replaced the sun. It is looking at you.";
			default -> null;
		};
		if (message != null) {
			for (net.minecraft.class_3222 player : world.method_8503().method_3760().method_14571()) {
				// Sent as chat to every player, not as an action-bar message, colored with a fixed
				// RGB value.
				player.method_7353(net.minecraft.class_2561.method_43470(message)
					.method_27694(style -> style.method_36139(0xACACAC)), false);
			}
		}
	}
}

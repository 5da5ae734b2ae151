/*
 * Locates and builds a wrecked-ship structure in a server world, with every position given as a
 * fixed offset from one base block. landingSite looks for a level patch of terrain, canPlace
 * checks that the whole volume holds only air, plants, soil, stone-like or other listed blocks,
 * and place clears the envelope and writes the deck, hull, damage, a lower room, two stairways and
 * the working blocks. machine, lever, airlock and fieldPositions use the same offsets place builds
 * around, so callers must pass the base that place was given. setField switches a shell of FIELD
 * blocks around the machine on or off.
 */
package dev.negativity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2760;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public final class Wreck {
	private Wreck() {
	}

	/**
	 * The machine sits on the lower room's floor level, y -6, which is one above the lower floor
	 * at -7, near the front of the room.
	 */
	public static class_2338 machine(class_2338 base) {
		return base.method_10069(0, -6, -4);
	}

	/**
	 * The lever is inside the lower room, whose walls are at x ±6, so x 5 is its last inner
	 * column.
	 */
	public static class_2338 lever(class_2338 base) {
		return base.method_10069(5, -5, -1);
	}

	/**
	 * This is the centre of the top row of the back wall at z 10, above the three-wide doorway.
	 */
	public static class_2338 airlock(class_2338 base) {
		return base.method_10069(0, 5, 10);
	}

	/**
	 * Collects the cells of a 3x3x4 box around the machine, minus its inner column. That column is
	 * x 0, z -4, y -6..-4, which holds the machine and two cells above it, so 36 - 3 = 33
	 * positions. The box is closed on top at y -3 and open below the machine.
	 */
	public static List<class_2338> fieldPositions(class_2338 base) {
		List<class_2338> positions = new ArrayList<>();
		for (int x = -1; x <= 1; x++)
			for (int z = -5; z <= -3; z++)
				for (int y = -6; y <= -3; y++)
					if (x == -1 || x == 1 || z == -5 || z == -3 || y == -3)
						positions.add(base.method_10069(x, y, z));
		return positions;
	}

	/**
	 * Enabling fills only cells that are air, and disabling removes only FIELD blocks. Any other
	 * block placed in the shell therefore survives both calls.
	 */
	public static void setField(class_3218 world, class_2338 base, boolean enabled) {
		for (class_2338 p : fieldPositions(base)) {
			class_2680 current = world.method_8320(p);
			if (enabled && current.method_26215())
				world.method_8501(p, Negativity.FIELD.method_9564());
			else if (!enabled && current.method_27852(Negativity.FIELD))
				world.method_8501(p, class_2246.field_10124.method_9564());
		}
	}

	/**
	 * Returns the centre of the surface column 23 blocks toward +z from the base, just past the
	 * back wall and its landing.
	 */
	public static class_243 exterior(class_3218 world, class_2338 base) {
		int x = base.method_10263();
		int z = base.method_10260() + 23;
		// Fetches the chunk that holds the column, using block-to-chunk coordinates via >> 4,
		// before its heightmap is read.
		world.method_8497(x >> 4, z >> 4);
		int y = world.method_8624(class_2902.class_2903.field_13197, x, z);
		return new class_243(x + .5, y, z + .5);
	}

	/**
	 * The x and z match exterior, so the anchor sits straight above that point.
	 */
	public static class_243 cinematicAnchor(class_3218 world, class_2338 base) {
		// Sits 48 above the higher of the world top and base y + 10.
		return new class_243(base.method_10263() + .5, Math.max(world.method_31600(), base.method_10264() + 10) + 48,
				base.method_10260() + 23.5);
	}

	/**
	 * Scans down from the heightmap top, at most 96 blocks and never below the world bottom. It
	 * returns the y just above the first accepted ground block, or Integer.MIN_VALUE for any
	 * fluid, any other kind of block, or no hit.
	 */
	private static int groundY(class_3218 world, int x, int z) {
		int top = world.method_8624(class_2902.class_2903.field_13202, x, z);
		for (int y = top - 1; y >= Math.max(world.method_31607(), top - 96); y--) {
			class_2680 state = world.method_8320(new class_2338(x, y, z));
			if (!state.method_26227().method_15769())
				return Integer.MIN_VALUE;
			// Air and plants are passed over as cover, except the tagged and named cases, which
			// fall through to the ground test below.
			if (state.method_26215()
					|| VegetationLoss.plant(state)
					&& !state.method_26164(class_3481.field_29822) && !state.method_27852(class_2246.field_28681))
				continue;
			if (state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_25806)
					|| state.method_26164(class_3481.field_15466) || state.method_27852(class_2246.field_10255)
					|| state.method_27852(class_2246.field_10460) || state.method_26164(class_3481.field_29823))
				return y + 1;
			return Integer.MIN_VALUE;
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * Finds a pad for the wreck without moving terrain: each cell of the 25x40
	 * footprint must have solid support, stay within one block of its neighbours,
	 * and have only air or small vegetation above it.
	 */
	public static class_2338 landingSite(class_3218 world, int x, int z) {
		// Shift binds more loosely than minus, so x - 12 >> 4 means (x - 12) >> 4. For x = 100
		// this loads chunks 5 to 7.
		for (int cx = x - 12 >> 4; cx <= x + 12 >> 4; cx++)
			for (int cz = z - 15 >> 4; cz <= z + 24 >> 4; cz++)
				world.method_8497(cx, cz);
		int lowest = Integer.MAX_VALUE;
		int highest = Integer.MIN_VALUE;
		int[][] heights = new int[25][40];
		for (int dx = -12; dx <= 12; dx++)
			for (int dz = -15; dz <= 24; dz++) {
				// The cell test runs before anything is stored, so one bad column rejects the
				// whole site.
				int y = groundY(world, x + dx, z + dz);
				if (y == Integer.MIN_VALUE)
					return null;
				int ix = dx + 12, iz = dz + 15;
				// The loops run dx outer and dz inner, so the neighbours at ix - 1 and at iz - 1
				// are already filled when they are compared.
				if (ix > 0 && Math.abs(y - heights[ix - 1][iz]) > 1
						|| iz > 0 && Math.abs(y - heights[ix][iz - 1]) > 1)
					return null;
				heights[ix][iz] = y;
				lowest = Math.min(lowest, y);
				highest = Math.max(highest, y);
				// Besides the one-block step rule between neighbours, the whole footprint may span
				// at most 4 blocks of height.
				if (highest - lowest > 4)
					return null;
				// Checks the 12 blocks starting at ground level. A cell may hold only air, or a
				// replaceable block or a plant with an empty shape, and never a fluid.
				for (int dy = 0; dy < 12; dy++) {
					class_2338 pos = new class_2338(x + dx, y + dy, z + dz);
					class_2680 state = world.method_8320(pos);
					boolean smallPlant = VegetationLoss.plant(state) && state.method_26220(world, pos).method_1110();
					if (!state.method_26215() && (!state.method_45474() && !smallPlant
							|| state.method_26164(class_3481.field_15475) || state.method_26164(class_3481.field_15503)
							|| state.method_27852(class_2246.field_10211)
							|| !state.method_26227().method_15769()))
						return null;
				}
			}
		// The pad sits at the highest ground cell, floored at 10 above the world bottom. canPlace
		// then also requires base y - 8 to lie strictly above that floor.
		class_2338 origin = new class_2338(x, Math.max(world.method_31607() + 10, highest), z);
		return canPlace(world, origin) ? origin : null;
	}

	public static boolean canPlace(class_3218 world, class_2338 base) {
		// For a world from -64 to 320, the base y must lie between -55 and 309.
		if (base.method_10264() - 8 <= world.method_31607() || base.method_10264() + 10 >= world.method_31600())
			return false;
		if (!world.method_8320(base.method_10074()).method_26227().method_15769())
			return false;
		// Scans 25 x 39 x 18 cells around the base. Any cell with a block entity or a fluid fails,
		// and so does any block outside the allowed set.
		for (int x = -12; x <= 12; x++)
			for (int z = -15; z <= 23; z++)
				for (int y = -8; y <= 9; y++) {
					class_2338 p = base.method_10069(x, y, z);
					class_2680 s = world.method_8320(p);
					if (world.method_8321(p) != null || !s.method_26227().method_15769())
						return false;
					if (s.method_26215()
							|| s.method_45474()
							|| VegetationLoss.plant(s) && s.method_26220(world, p).method_1110()
							|| s.method_26164(class_3481.field_25806) || s.method_26164(class_3481.field_29822)
							|| s.method_26164(class_3481.field_15466) || s.method_26164(class_3481.field_15475)
							|| s.method_26164(class_3481.field_15503) || s.method_26164(class_3481.field_29823)
							|| s.method_26164(class_3481.field_15467) || s.method_26164(class_3481.field_36265)
							|| s.method_26164(class_3481.field_29193) || s.method_26164(class_3481.field_28988)
							|| s.method_26164(class_3481.field_29195) || s.method_26164(class_3481.field_23062)
							|| s.method_26164(class_3481.field_28990) || s.method_26164(class_3481.field_28991)
							|| s.method_26164(class_3481.field_28989) || s.method_26164(class_3481.field_29194)
							|| s.method_27852(class_2246.field_10255) || s.method_27852(class_2246.field_10460)
							|| s.method_27852(class_2246.field_9987))
						continue;
					return false;
				}
		return true;
	}

	public static boolean place(class_3218 world, class_2338 base) {
		if (!canPlace(world, base))
			return false;
		// Reads the surface at z + 24, just past the last ramp row. approachDrop is how far the
		// ramp must descend, held between 0 and 7. For a base y of 70 and a top of 66, the ground
		// is 65 and the drop is 5.
		int approachGround = world.method_8624(class_2902.class_2903.field_13197, base.method_10263(),
				base.method_10260() + 24) - 1;
		int approachDrop = Math.max(0, Math.min(7, base.method_10264() - approachGround));
		// Empty the entire component envelope, not only the room interior.
		for (int x = -8; x <= 8; x++)
			for (int z = -11; z <= 11; z++)
				for (int y = -7; y <= 7; y++)
					put(world, base, x, y, z, class_2246.field_10124);
		// Runs after the clearing pass, because the clearing would wipe out anything placed
		// earlier.
		for (int x = -8; x <= 8; x++)
			for (int z = -10; z <= 10; z++)
				put(world, base, x, 0, z, Negativity.DECK);
		for (int z = -9; z <= 10; z++)
			for (int y = 1; y <= 5; y++) {
				put(world, base, -8, y, z, Negativity.HULL);
				put(world, base, 8, y, z, Negativity.HULL);
				// Row y 3 at z -6..0 becomes windows on the +x side. On the -x side z -3 stays
				// hull.
				if (y == 3 && z >= -6 && z <= 0) {
					put(world, base, 8, y, z, Negativity.WINDOW);
					if (z != -3)
						put(world, base, -8, y, z, Negativity.WINDOW);
				}
			}
		for (int x = -8; x <= 8; x++)
			for (int y = 1; y <= 5; y++) {
				// |x| ≤ 1 and y ≤ 3 is left open as the 3x3 rear doorway that leads to the airlock
				// landing.
				if (Math.abs(x) > 1 || y > 3)
					put(world, base, x, y, 10, y == 4 && Math.abs(x) < 6 ? Negativity.TRIM : Negativity.HULL);
				// The front wall is skipped where x is -3..2 and y ≥ 2, which leaves a broken gap
				// in the bow.
				if (x < -3 || x > 2 || y < 2)
					put(world, base, x, y, -10, y == 3 ? Negativity.WINDOW : Negativity.HULL);
			}
		for (int x = -8; x <= 8; x++)
			for (int z = -9; z <= 10; z++) {
				// This leaves a 7-wide hole in the roof over the front of the room, at z below -4
				// and |x| < 4.
				if (z < -4 && x > -4 && x < 4)
					continue;
				// The roof is one block higher across |x| < 5, so the outer columns sit lower and
				// x ±5 carries the trim.
				int roof = 6 + (Math.abs(x) < 5 ? 1 : 0);
				put(world, base, x, roof, z, x == -5 || x == 5 ? Negativity.TRIM : Negativity.HULL);
			}
		// Damage: ribs along the broadside, detached side strips, and an
		// exposed prow.
		for (int z : new int[] { -7, -2, 4, 9 })
			for (int y = 0; y <= 6; y++) {
				put(world, base, -9, y, z, Negativity.HULL);
				put(world, base, 9, y, z, Negativity.HULL);
			}
		for (int x = -12; x <= -9; x++)
			for (int z = -2; z <= 6; z++)
				if (x > -12 || z < 2)
					put(world, base, x, 0, z, Negativity.HULL);
		for (int x = 9; x <= 11; x++)
			for (int z = 1; z <= 7; z++)
				put(world, base, x, 0, z, Negativity.HULL);
		// The prow narrows outward. At z -11 it covers |x| < 5, at -12 |x| < 4, and at -13 |x| <
		// 3.
		for (int x = -5; x <= 5; x++)
			for (int z = -13; z <= -11; z++)
				if (Math.abs(x) < 5 - (Math.abs(z) - 11))
					put(world, base, x, 0, z, Negativity.HULL);
		for (int x : new int[] { -6, -3, 4, 6 }) {
			put(world, base, x, 1, -11, Negativity.HULL);
			if (x != 4)
				put(world, base, x, 2, -11, Negativity.HULL);
		}
		// Consoles and fittings inside the main room.
		for (int x : new int[] { -5, -2, 2, 5 }) {
			put(world, base, x, 1, -7, Negativity.CONSOLE);
			put(world, base, x, 1, -5, Negativity.DECK);
		}
		for (int z : new int[] { -2, 1, 4 })
			put(world, base, -6, 1, z, Negativity.CONSOLE);
		put(world, base, -3, 1, -2, Negativity.HULL);
		put(world, base, -3, 2, -2, Negativity.HULL);
		put(world, base, -2, 1, -2, Negativity.HULL);
		put(world, base, 6, 1, -1, Negativity.HULL);
		put(world, base, 6, 2, -1, Negativity.HULL);
		// Airlock approach: a five-wide landing, then a ramp down toward the
		// terrain with hull supports filled in beneath it.
		for (int z = 11; z <= 14; z++)
			for (int x = -2; x <= 2; x++) put(world, base, x, 0, z, Negativity.DECK);
		// Each step descends by one until approachDrop is reached, then stays flat. With a drop of
		// 5, steps 0 to 4 are stairs and steps 5 to 8 are deck at -5.
		for (int step = 0; step < 9; step++)
			for (int x = -2; x <= 2; x++) {
				int drop = Math.min(step, approachDrop);
				class_2338 p = base.method_10069(x, -drop, 15 + step);
				// Clears four blocks of headroom above each tread, since terrain was never emptied
				// past z 11.
				for (int clear = 1; clear <= 4; clear++)
					world.method_8652(p.method_10086(clear), class_2246.field_10124.method_9564(), 2);
				world.method_8652(p, drop < approachDrop
						? Negativity.STAIRS.method_9564()
						.method_11657(class_2510.field_11571, class_2350.field_11043)
						: Negativity.DECK.method_9564(), 2);
				// Fills air below each tread with hull, up to 8 deep and never at the world
				// bottom, so the ramp stands on supports.
				for (int y = p.method_10264() - 1; y >= Math.max(world.method_31607() + 1, p.method_10264() - 8)
						&& world.method_8320(new class_2338(p.method_10263(), y, p.method_10260()))
						.method_26215(); y--)
					world.method_8652(new class_2338(p.method_10263(), y, p.method_10260()),
							Negativity.HULL.method_9564(), 2);
			}
		// Pillars at x ±8 reach down from the deck to y -7, the lower room's floor.
		for (int x : new int[] { -8, 8 })
			for (int z : new int[] { -8, 0, 8 })
				for (int y = -1; y >= -7; y--)
					if (world.method_8320(base.method_10069(x, y, z)).method_26215())
						put(world, base, x, y, z, Negativity.HULL);
		// The lower room spans x -6..6 and z -8..8, with its floor at -7, its ceiling at -2, and
		// walls from y -6 to -3.
		for (int x = -6; x <= 6; x++)
			for (int z = -8; z <= 8; z++) {
				put(world, base, x, -7, z, Negativity.DECK);
				put(world, base, x, -2, z, Negativity.HULL);
				for (int y = -6; y <= -3; y++)
					if (Math.abs(x) == 6 || Math.abs(z) == 8)
						put(world, base, x, y, z, Negativity.HULL);
			}
		for (int z = -7; z <= 7; z += 3) {
			put(world, base, -5, -3, z, Negativity.TRIM);
			put(world, base, 5, -3, z, Negativity.TRIM);
		}
		// Three-wide stairway from the main deck down into the lower room.
		for (int step = 0; step < 7; step++)
			for (int x = 3; x <= 5; x++) {
				// Step 0 is at y 0, z 7, and step 6 is at y -6, z 1, the last tread above the
				// lower floor. Clearing up to y 2 cuts through the deck and the room ceiling above
				// each tread.
				int y = -step;
				int z = 7 - step;
				for (int clear = y + 1; clear <= 2; clear++) put(world, base, x, clear, z, class_2246.field_10124);
				world.method_8501(base.method_10069(x, y, z), Negativity.STAIRS.method_9564()
						.method_11657(class_2510.field_11571, class_2350.field_11035)
						.method_11657(class_2510.field_11572, class_2760.field_12617));
			}
		for (int z = 2; z <= 7; z++)
			put(world, base, 2, 1, z, class_2246.field_10576);
		// The panels and the airlock block come after the back wall and overwrite its hull blocks.
		for (class_2338 pos : AirlockEntity.panels(airlock(base)))
			world.method_8501(pos, Negativity.PANEL.method_9564());
		world.method_8501(airlock(base), Negativity.AIRLOCK.method_9564());
		world.method_8501(machine(base), Negativity.MACHINE.method_9564());
		world.method_8501(lever(base), Negativity.LEVER.method_9564().method_11657(ContainmentLever.FACING,
				class_2350.field_11039));
		// This must run last. The lower room has to exist first so the shell cells are air,
		// because setField fills only air.
		setField(world, base, true);
		return true;
	}

	private static void put(class_3218 world, class_2338 base, int x, int y, int z, class_2248 b) {
		// Flag 2 sends the block change to clients without neighbour updates, so blocks placed
		// mid-build don't react to each other.
		world.method_8652(base.method_10069(x, y, z), b.method_9564(), 2);
	}
}

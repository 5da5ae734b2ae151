/*
 * Removes plant blocks during the negative phase in 8x8 column patches, each given a day from 1 to
 * 10 by hashing its coordinates. Once the stage, counted from negative days beyond 40, reaches a
 * patch's day, plants there are replaced by remainder blocks. Chunk load and unload events keep a
 * per-world map from loaded chunks to the last stage applied. Each server tick, process rebuilds a
 * world's queue when the stage changes and works through it under one shared budget of scans,
 * edits and time. Jobs resume where they stopped, so a chunk can take several ticks; vanished and
 * cleanChunk apply the same rule outside the queue.
 */
package dev.negativity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2362;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Plants decay in deterministic hashed patches during the negative phase. */
public final class VegetationLoss {
	public static final class_6862<class_2248> VEGETATION = class_6862.method_40092(
		class_7924.field_41254, Negativity.id("vegetation")
	);

	/**
	 * Resume point in one chunk: next section, next block index within it, and whether that
	 * section's palette test is done.
	 */
	private static final class Job {
		final class_2818 chunk;
		int section;
		int index;
		boolean checked;
		Job(class_2818 chunk) { this.chunk = chunk; }
	}

	/**
	 * Shared by every world in one process call; work stops at 8192 scans, 128 edits or the 2 ms
	 * deadline, whichever comes first.
	 */
	private static final class Budget {
		int scans;
		int edits;
		final long deadline;
		Budget(long deadline) { this.deadline = deadline; }
		boolean available() {
			return scans < MAX_SCANS_PER_TICK && edits < MAX_EDITS_PER_TICK
				&& System.nanoTime() < deadline;
		}
	}

	private static final class Work {
		/**
		 * Maps each loaded chunk to the last stage fully applied to it, 0 meaning none.
		 */
		final java.util.Map<class_2818, Integer> chunks = new java.util.IdentityHashMap<>();
		final java.util.ArrayDeque<Job> pending = new java.util.ArrayDeque<>();
		/**
		 * -1 means idle; otherwise the stage the pending queue was built for.
		 */
		int day = -1;
	}

	private static final java.util.Map<class_3218, Work> WORK = new java.util.IdentityHashMap<>();
	/**
	 * Advanced each tick so the world served first, and so given first use of the budget, rotates.
	 */
	private static int nextWorld;
	private VegetationLoss() {}

	public static final int MAX_EDITS_PER_TICK = 128;
	public static final int MAX_SCANS_PER_TICK = 8192;
	private static final long MAX_WORK_NANOS = 2_000_000L;

	/**
	 * Days beyond 40 clamped to 0..10: 45 days gives 5, 60 or more gives 10, 40 or fewer gives 0.
	 */
	public static int stage(NegativityStory story) {
		return story.phase == NegativityStory.Phase.NEGATIVE
			? (int)Math.max(0, Math.min(10, story.negativeTicks / 24000L - 40L)) : 0;
	}

	/**
	 * && binds tighter than ||, so a pot counts only when its content is not field_10124, while
	 * tagged and class_2261 blocks always count.
	 */
	public static boolean plant(class_2680 state) {
		return state.method_26164(VEGETATION)
			|| state.method_26204() instanceof class_2261
			|| state.method_26204() instanceof class_2362 pot
			&& pot.method_16231() != class_2246.field_10124;
	}

	/**
	 * Pots and the listed blocks map to fixed replacements; any other state falls back to the
	 * state taken from its fluid state.
	 */
	public static class_2680 remainder(class_2680 state) {
		if (state.method_26204() instanceof class_2362) return class_2246.field_10495.method_9564();
		if (state.method_27852(class_2246.field_10219) || state.method_27852(class_2246.field_10402)
			|| state.method_27852(class_2246.field_28681)) return class_2246.field_10566.method_9564();
		if (state.method_27852(class_2246.field_22120) || state.method_27852(class_2246.field_22113))
			return class_2246.field_10515.method_9564();
		if (state.method_27852(class_2246.field_37547)) return class_2246.field_37576.method_9564();
		return state.method_26227().method_15759();
	}

	public static boolean vanished(class_2680 state, class_2338 position, NegativityStory story) {
		int stage = stage(story);
		return stage > 0 && plant(state) && patchDay(position) <= stage;
	}

	/**
	 * Only floorDiv(x, 8) and floorDiv(z, 8) enter the hash, so a whole 8x8 column patch shares
	 * one day, and x -1 lands in patch -1 rather than 0. floorMod maps the mixed value to 1..10,
	 * so at stage 10 every patch is due.
	 */
	public static int patchDay(class_2338 position) {
		long value = Math.floorDiv(position.method_10263(), 8) * 341873128712L ^
			Math.floorDiv(position.method_10260(), 8) * 132897987541L;
		value = (value ^ (value >>> 30)) * -4658895280553007687L;
		value = (value ^ (value >>> 27)) * -7723592293110705685L;
		return 1 + (int)Math.floorMod(value ^ (value >>> 31), 10L);
	}

	public static void register() {
		// A chunk loading while a stage is active is queued at once.
		ServerChunkEvents.CHUNK_LOAD.register((world, chunk) -> {
			var work = WORK.computeIfAbsent(world, ignored -> new Work());
			work.chunks.put(chunk, 0);
			if (work.day > 0) work.pending.addLast(new Job(chunk));
		});
		ServerChunkEvents.CHUNK_UNLOAD.register((world, chunk) -> {
			var work = WORK.get(world);
			if (work != null) work.chunks.remove(chunk);
		});
		ServerTickEvents.END_SERVER_TICK.register(VegetationLoss::process);
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> WORK.clear());
	}

	public static int process(net.minecraft.server.MinecraftServer server) {
		var budget = new Budget(System.nanoTime() + MAX_WORK_NANOS);
		// One stage, read from the story of server.method_30002(), applies to every world.
		int day = stage(NegativityStory.get(server.method_30002()));
		// Stage 0 resets each active world once, so the next stage rebuilds from scratch.
		if (day == 0) {
			for (var work : WORK.values()) if (work.day != -1) {
				work.day = -1;
				work.pending.clear();
				work.chunks.replaceAll((chunk, ignored) -> 0);
			}
			return 0;
		}

		var worlds = new java.util.ArrayList<class_3218>();
		server.method_3738().forEach(worlds::add);
		int start = Math.floorMod(nextWorld++, worlds.size());
		for (int offset = 0; offset < worlds.size(); offset++) {
			var world = worlds.get((start + offset) % worlds.size());
			var work = WORK.get(world); if (work == null) continue;
			// A new stage resets every chunk to 0 and queues them ordered by squared horizontal
			// distance to the closest player; with no players all distances are 0 and the order is
			// unspecified.
			if (work.day != day) {
				work.day = day; work.pending.clear();
				work.chunks.replaceAll((chunk, ignored) -> 0);
				var sorted = new java.util.ArrayList<>(work.chunks.keySet());
				sorted.sort(java.util.Comparator.comparingDouble(chunk -> world.method_18456().stream()
					.mapToDouble(player -> {
						double x = chunk.method_12004().method_33940() - player.method_23317();
						double z = chunk.method_12004().method_33942() - player.method_23321();
						return x * x + z * z;
					}).min().orElse(0)));
				for (var chunk : sorted) if (work.chunks.get(chunk) < day) work.pending.addLast(new Job(chunk));
			}
			int peeks = 0;
			// At most 64 queue heads are examined per world per tick, bounding the loop over
			// requeued jobs.
			while (budget.available() && !work.pending.isEmpty() && peeks++ < 64) {
				var job = work.pending.peekFirst();
				var chunk = job.chunk;
				// Jobs for unloaded chunks or chunks already at this stage are dropped.
				if (!work.chunks.containsKey(chunk) || work.chunks.get(chunk) >= day) {
					work.pending.removeFirst(); continue;
				}
				// The chunk is not the one currently loaded at its position;
				// requeue it at the tail.
				if (world.method_14178().method_21730(chunk.method_12004().field_9181,
					chunk.method_12004().field_9180) != chunk) {
					work.pending.removeFirst(); work.pending.addLast(job); continue;
				}
				scan(world, job, day, budget);
				// Until scan passes the last section the job stays at the head and resumes next
				// tick.
				if (job.section >= chunk.method_12006().length) {
					work.pending.removeFirst(); work.chunks.put(chunk, day);
				}
			}
		}
		return budget.edits;
	}

	/**
	 * Runs one chunk outside the queue and returns its edit count; only the time limit is lifted,
	 * so one call still stops at 8192 scans or 128 edits.
	 */
	public static int cleanChunk(class_3218 world, class_2818 chunk, NegativityStory story) {
		int day = stage(story); if (day == 0) return 0;
		var budget = new Budget(Long.MAX_VALUE); scan(world, new Job(chunk), day, budget);
		return budget.edits;
	}

	private static void scan(class_3218 world, Job job, int day, Budget budget) {
		var chunk = job.chunk; var position = new class_2338.class_2339();
		var sections = chunk.method_12006();
		while (job.section < sections.length && budget.available()) {
			var section = sections[job.section];
			if (!job.checked) {
				// The palette test costs one scan and is not repeated when a job resumes
				// mid-section.
				budget.scans++; job.checked = true;
				// Skip empty sections and sections whose palette holds no plant.
				if (section.method_38292() || !section.method_19523(VegetationLoss::plant)) {
					job.section++; job.checked = false; continue;
				}
			}
			while (job.index < 16 * 16 * 16 && budget.available()) {
				// y changes fastest, so 16 consecutive indices form one vertical column: index
				// 0x123 gives x 1, z 2, y 3.
				int index = job.index++, x = index >> 8, z = (index >> 4) & 15, y = index & 15;
				budget.scans++;
				position.method_10103(chunk.method_12004().method_8326() + x,
					world.method_31607() + job.section * 16 + y,
					chunk.method_12004().method_8328() + z);
				// A column shares one patch, so an undue column is skipped whole: index 0x123
				// jumps to 0x130.
				if (patchDay(position) > day) {
					job.index = (index | 15) + 1; continue;
				}
				var state = section.method_12254(x, y, z);
				if (!plant(state)) continue;
				// Only count and mark for update when the block actually changed.
				if (chunk.method_12010(position, remainder(state), false) != null) {
					world.method_14178().method_14128(position); budget.edits++;
				}
			}
			// Only after all 4096 blocks does the cursor move on; stopping earlier for budget
			// keeps index for the next call.
			if (job.index == 16 * 16 * 16) {
				job.section++; job.index = 0; job.checked = false;
			}
		}
	}
}

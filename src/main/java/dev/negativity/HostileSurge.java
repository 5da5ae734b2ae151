/*
 * Raises spawn capacity during the surge window of the NEGATIVE phase, from 600,000 up to 960,000
 * ticks, which is days 25 through 39. Callers push a world with begin, read capacity, then pop it
 * with end. The stack is per thread, so nested calls fall back to the outer world. passes gives 3
 * with chance 0.8 or else 2 while the surge is active, and 1 otherwise.
 */
package dev.negativity;

public final class HostileSurge {
	private static final ThreadLocal<java.util.ArrayDeque<net.minecraft.class_3218>> CONTEXT = ThreadLocal.withInitial(
		java.util.ArrayDeque::new);

	private HostileSurge() {
	}

	public static boolean active(NegativityStory story) {
		return story.phase == NegativityStory.Phase.NEGATIVE
			&& story.negativeTicks >= 600_000L
			&& story.negativeTicks < 960_000L;
	}

	public static boolean active(net.minecraft.class_3218 world) {
		net.minecraft.class_3218 overworld = world.method_8503().method_30002();
		return overworld != null && active(NegativityStory.get(overworld));
	}

	public static int passes(boolean active, float roll) {
		return active ? roll < 0.8f ? 3 : 2 : 1;
	}

	public static void begin(net.minecraft.class_3218 world) {
		CONTEXT.get().push(world);
	}

	/**
	 * Calling end without a matching begin pops an empty stack and throws.
	 */
	public static void end() {
		java.util.ArrayDeque<net.minecraft.class_3218> stack = CONTEXT.get();
		stack.pop();
		if (stack.isEmpty()) {
			// Drops the thread's deque once no world is pushed.
			CONTEXT.remove();
		}
	}

	public static int capacity(int original) {
		java.util.ArrayDeque<net.minecraft.class_3218> stack = CONTEXT.get();
		// With an empty stack or an inactive world, the value passes through; otherwise it is
		// multiplied by 2.8 and rounded, so 70 becomes 196.
		return !stack.isEmpty() && active(stack.peek()) ? Math.round(original * 2.8f) : original;
	}
}

/*
 * Places a 3×3 wall of panel blocks below this control block when it is placed, and clears those
 * panels when it is replaced by another block. Every tick of its block entity is handed to
 * AirlockEntity.tick, which opens and closes the wall. Panel cells come from AirlockEntity.panels,
 * so the block and the entity always work on the same nine positions.
 */
package dev.negativity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public final class AirlockBlock extends net.minecraft.class_2237 {
	public AirlockBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AirlockEntity(pos, state);
	}

	@Override
	public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 old, boolean notify) {
		// Runs only on the server and only when the previous state was a different block, so state
		// changes of the airlock itself don't refill the wall; only air cells get a panel, and
		// blocks already there are left in place.
		if (!world.field_9236 && !old.method_27852(this)) {
			for (class_2338 panel : AirlockEntity.panels(pos)) {
				if (world.method_8320(panel).method_26215()) {
					world.method_8501(panel, Negativity.PANEL.method_9564());
				}
			}
		}
	}

	@Override
	public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 next, boolean moved) {
		// Only cells that still hold a panel are turned to air, so other blocks standing in the
		// doorway survive when the control block goes.
		if (!world.field_9236 && !next.method_27852(this)) {
			for (class_2338 panel : AirlockEntity.panels(pos)) {
				if (world.method_8320(panel).method_27852(Negativity.PANEL)) {
					world.method_8501(panel, net.minecraft.class_2246.field_10124.method_9564());
				}
			}
		}
		// The superclass call comes last on every path, so its own removal handling still runs
		// after the panels are cleared.
		super.method_9536(state, world, pos, next, moved);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// The ticker is tied to Negativity.AIRLOCK_ENTITY and runs on both sides;
		// AirlockEntity.tick branches on the side itself.
		return method_31618(type, Negativity.AIRLOCK_ENTITY,
			(blockWorld, blockPos, blockState, blockEntity) -> AirlockEntity.tick(
				blockWorld, blockPos, blockState, blockEntity));
	}
}

/*
 * A lever-style block with a powered flag and a facing. Using it toggles the story's released
 * state, but only at the one position Wreck.lever derives from the story origin. Anywhere else, or
 * while the story has no origin, it only tells the player it is dormant. The block flips only when
 * NegativityStory.setReleased accepts the change, so the lever and the story stay in step.
 */
package dev.negativity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public final class ContainmentLever extends net.minecraft.class_2248 {
	public static final class_2746 POWERED = net.minecraft.class_2741.field_12484;
	public static final class_2753 FACING = net.minecraft.class_2741.field_12481;

	public ContainmentLever(class_4970.class_2251 settings) {
		super(settings);
		// New levers start unpowered.
		method_9590(field_10647.method_11664()
			.method_11657(POWERED, false)
			.method_11657(FACING, net.minecraft.class_2350.field_11035));
	}

	@Override
	protected void method_9515(net.minecraft.class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(POWERED, FACING);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// One box for every state, inset 2 pixels on each side of the block.
		return method_9541(2.0, 2.0, 2.0, 14.0, 14.0, 14.0);
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
		class_1268 hand, class_3965 hit) {
		// The client reports success without acting; the server alone decides.
		if (world.field_9236) {
			return class_1269.field_5812;
		}

		class_3218 serverWorld = (class_3218) world;
		NegativityStory story = NegativityStory.get(serverWorld);
		if (story.origin == null || !pos.equals(Wreck.lever(story.origin))) {
			player.method_7353(class_2561.method_43471("negativity.dormant"), true);
			return class_1269.field_21466;
		}

		// The requested value is the opposite of the current flag. Powered true means the field is
		// off, which plays at pitch 0.7 rather than 0.5.
		boolean value = !state.method_11654(POWERED);
		if (story.setReleased(serverWorld, value)) {
			world.method_8501(pos, state.method_11657(POWERED, value));
			world.method_8396(null, pos, net.minecraft.class_3417.field_14962,
				net.minecraft.class_3419.field_15245, 0.5f, value ? 0.7f : 0.5f);
			player.method_7353(class_2561.method_43471(
				value ? "negativity.field_off" : "negativity.field_on"), true);
		}
		return class_1269.field_21466;
	}
}

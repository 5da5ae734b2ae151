/*
 * A block with a MachineEntity. When a server player uses it, it asks the story of that player's
 * world to activate at this position. If activation is refused, the player sees field_active while
 * the story is CRASHED and not yet released, and the dormant message otherwise.
 */
package dev.negativity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public final class MachineBlock extends net.minecraft.class_2237 {
	public MachineBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new MachineEntity(pos, state);
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 user,
		class_1268 hand, class_3965 hit) {
		// Acts only on the server and only for server players. The story comes from the player's
		// own world.
		if (!world.field_9236 && user instanceof class_3222 player) {
			NegativityStory story = NegativityStory.get(player.method_51469());
			if (!story.activate(player, pos)) {
				player.method_7353(net.minecraft.class_2561.method_43471(
					story.phase == NegativityStory.Phase.CRASHED && !story.released
						? "negativity.field_active" : "negativity.dormant"), true);
			}
		}
		// Reports success on both sides, whether or not activation happened.
		return class_1269.field_5812;
	}

}

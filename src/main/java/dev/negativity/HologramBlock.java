/*
 * A block whose use shows the player the field_active message and reports success; it has no other
 * behavior.
 */
package dev.negativity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public final class HologramBlock extends net.minecraft.class_2248 {
	public HologramBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
		class_1268 hand, class_3965 hit) {
		// The message is sent only from the server, so the player sees it once.
		if (!world.field_9236) {
			player.method_7353(net.minecraft.class_2561.method_43471("negativity.field_active"), true);
		}
		return class_1269.field_5812;
	}
}

/*
 * A plain block used for the airlock's wall cells; it changes only its render type.
 */
package dev.negativity;

import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public final class AirlockPanel extends net.minecraft.class_2248 {
	public AirlockPanel(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11455;
	}

}

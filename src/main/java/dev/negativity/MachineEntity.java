/*
 * Block entity of the type that Negativity registers for the machine block, holding no fields of
 * its own.
 */
package dev.negativity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class MachineEntity extends class_2586 {
    public MachineEntity(class_2338 pos, class_2680 state) {
        super(Negativity.MACHINE_ENTITY, pos, state);
    }
}

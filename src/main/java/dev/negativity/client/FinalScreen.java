package dev.negativity.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Shown in place of the death screen once the player is sealed. It has no buttons and Escape does
 * not close it: the ending cannot be reversed.
 */
public final class FinalScreen extends class_437 {
    public FinalScreen() {
        super(class_2561.method_43470("The End"));
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF000000);
        context.method_25300(field_22793, "It saw you.", field_22789 / 2, field_22790 / 2 - 10, 0xDDDDDD);
        context.method_25300(field_22793, "There is nowhere left to hide.", field_22789 / 2, field_22790 / 2 + 6, 0x909090);
    }
}

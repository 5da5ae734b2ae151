// Stand-in for Minecraft's DeathScreen.
package net.minecraft;

public class class_418 extends class_437 {
    private final class_2561 message;
    /**
     * Ignores hardcore, so the title is always "You Died!". The respawn entry is drawn as text,
     * not a button.
     */
    public class_418(class_2561 message, boolean hardcore) { super(class_2561.method_43470("You Died!")); this.message = message; }
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25300(field_22793, field_22785.getString(), field_22789 / 2, 60, 0xFFFFFF);
        if (message != null) context.method_25300(field_22793, message.getString(), field_22789 / 2, 85, 0xFFFFFF);
        context.method_25300(field_22793, "[Respawn]", field_22789 / 2, 120, 0xFFFFFF);
    }
}

// Stand-in for Minecraft's ClientPlayerEntity: the client's copy of the player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_744 field_3913;
    public class_746(class_638 world, java.util.UUID uuid) { super(world); this.uuid = uuid; }
    @Override public void method_7353(class_2561 message, boolean overlay) { class_310.method_1551().onChat(message, overlay); }
}

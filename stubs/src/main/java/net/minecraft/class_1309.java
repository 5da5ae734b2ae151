// Stand-in for Minecraft's LivingEntity: health, damage through Fabric's ALLOW_DAMAGE, death.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health = 20;
    protected boolean field_6272;
    protected class_1309(class_1299<?> type, class_1937 world) { super(type, world); }
    public float method_6032() { return health; }
    /**
     * Capped at a fixed 20, unlike Minecraft, which caps at the entity's max health.
     */
    public void method_6033(float health) { this.health = Math.max(0, Math.min(20, health)); }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - amount);
        if (method_29504()) method_6078(source);
        return true;
    }
    public void method_6078(class_1282 source) { field_6272 = true; }
}

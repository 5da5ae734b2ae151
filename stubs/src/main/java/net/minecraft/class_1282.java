// Stand-in for Minecraft's DamageSource.
package net.minecraft;

public class class_1282 {
    private final class_6880<class_8110> type;
    public class_1282(class_6880<class_8110> type) { this.type = type; }
    public class_8110 method_48792() { return type.comp_349(); }
    /**
     * Ignores attackers, unlike Minecraft's death messages.
     */
    public class_2561 method_5506(class_1309 killed) { return class_2561.method_43469("death.attack." + method_48792().msgId(), killed.method_5477()); }
}

// Stand-in for Minecraft's EnderDragonFight: boss bar, kill state and the exit portal.
package net.minecraft;

public class class_2881 {
    private final class_3218 field_13108;
    private final class_3213 field_13119 = new class_3213();
    private boolean field_13115;
    private class_2876 field_13120;
    private final class_2338 field_44877;
    private class_2338 field_13117;
    public class_2881(class_3218 world, class_2338 origin) { field_13108 = world; field_44877 = origin; }
    public void method_12538() {
        field_13119.method_14091(!field_13115);
        field_13119.players.clear();
        if (!field_13115) field_13119.players.addAll(field_13108.method_18456());
    }
    /**
     * Only a killed dragon is needed here, while Minecraft's fight also requires four end crystals
     * around the exit portal before a respawn starts.
     */
    public void method_12522() { if (field_13115 && field_13120 == null) { field_13120 = class_2876.field_13097; field_13115 = false; } }
    private void method_12518(boolean previouslyKilled) {
        if (field_13117 == null) field_13117 = field_13108.method_8598(class_2902.class_2903.field_13203, field_44877).method_10074();
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) {
            var pos = field_13117.method_10069(dx, 0, dz);
            boolean centre = dx == 0 && dz == 0, portal = !centre && Math.abs(dx) + Math.abs(dz) < 4;
            field_13108.method_8501(pos, (centre ? class_2246.field_9987 : portal && previouslyKilled ? class_2246.field_10027 : portal ? class_2246.field_10124 : class_2246.field_9987).method_9564());
        }
    }
    public boolean killed() { return field_13115; }
    public class_2876 spawnState() { return field_13120; }
    public class_3213 bossBar() { return field_13119; }
}

// Stand-in for Minecraft's ServerBossBar.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3213 {
    public boolean visible = true;
    public final Set<class_3222> players = new HashSet<>();
    /**
     * Only the flag changes, with no packets sent to the players as Minecraft's ServerBossBar
     * does.
     */
    public void method_14091(boolean visible) { this.visible = visible; }
    public void method_14094() { players.clear(); }
}

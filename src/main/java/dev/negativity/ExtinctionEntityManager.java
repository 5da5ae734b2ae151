/*
 * Declares two hooks: one binds an implementation to a server world, and the other drains entities
 * that have vanished.
 */
package dev.negativity;

public interface ExtinctionEntityManager {
	void negativity$bindWorld(net.minecraft.class_3218 world);

	void negativity$drainVanished();
}

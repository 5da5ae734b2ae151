// Stand-in for Minecraft's SynchronousResourceReloader.
package net.minecraft;

public interface class_4013 { void method_14491(class_3300 manager); }

// Stand-in for Minecraft's EnderDragonSpawnState.
package net.minecraft;

public enum class_2876 { field_13097, field_13095, field_13094, field_13098, field_13099 }

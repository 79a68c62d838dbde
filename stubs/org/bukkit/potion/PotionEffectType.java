// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.potion;

/**
 * The potion effect types the plug-in names.
 */
public enum PotionEffectType {
	SPEED, SLOW, REGENERATION, DAMAGE_RESISTANCE, WEAKNESS
}

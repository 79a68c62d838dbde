// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	/**
	 * Equality is by identity here; Bukkit compares contents.
	 */
	private final Material type;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}
}

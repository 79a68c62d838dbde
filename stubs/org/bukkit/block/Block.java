// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private Material type = Material.AIR;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}
}

// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A change of hotbar slot, fired before the held slot changes.
 */
public class PlayerItemHeldEvent extends PlayerEvent {

	private final int newSlot;

	public PlayerItemHeldEvent(Player player, int newSlot) {
		super(player);
		this.newSlot = newSlot;
	}

	public int getNewSlot() {
		return newSlot;
	}
}

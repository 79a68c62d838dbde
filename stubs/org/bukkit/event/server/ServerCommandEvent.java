// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/**
 * A line typed at the server console, fired before it runs.
 */
public class ServerCommandEvent extends Event {

	private final String command;

	public ServerCommandEvent(String command) {
		this.command = command;
	}

	public String getCommand() {
		return command;
	}
}

// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Static facade over the one running server.
 */
public final class Bukkit {

	private static Server server;

	public static void setServer(Server server) {
		// This replaces any earlier server, whereas Bukkit throws once a server is set.
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static Logger getLogger() {
		return server.getLogger();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static PluginCommand getPluginCommand(String name) {
		return server.getPluginCommand(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}

// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

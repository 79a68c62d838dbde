// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * The server console: an op that prints what it is sent and keeps it.
 */
public class ConsoleCommandSender implements CommandSender {

	private final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public boolean isOp() {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}

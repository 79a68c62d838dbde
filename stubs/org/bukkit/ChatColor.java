// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit;

/**
 * The chat colours and formats the plug-in names; toString gives the section-sign code.
 */
public enum ChatColor {
	DARK_GREEN('2'), GRAY('7'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'),
	BOLD('l'), ITALIC('o');

	private final char code;

	private ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

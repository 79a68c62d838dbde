/*
 * Names the four seasons and holds, for each, a colored announcement that SeasonChanger sends when
 * it begins and a colored bold display name; getSeason turns plain text back into a constant.
 */
package uk.co.belrotro.Seasons.Global;

import org.bukkit.ChatColor;

public enum Season {
	SPRING(ChatColor.YELLOW + "The flowers are blooming and you feel a hint of heat on your skin. It's spring time!",
			ChatColor.YELLOW + "" + ChatColor.BOLD + "Spring"),
	SUMMER(ChatColor.GOLD + "The world seems prettier and brighter today. Looks like summer time!", ChatColor.GOLD + ""
			+ ChatColor.BOLD + "Summer"),
	AUTUMN(ChatColor.DARK_GREEN + "Leaves are falling from the trees and you feel a bit colder. Autumn is here!",
			ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Autumn"),
	WINTER(ChatColor.BLUE + "It's so cold outside and everything is freezing over. Winter has arrived!",
			ChatColor.BLUE + "" + ChatColor.BOLD + "Winter"),;

	private String announcement;
	private String named;

	private Season(String message, String name) {
		announcement = message;
		named = name;
	}

	public String getMessage() {
		return announcement; //Returns the seasons announcement
	}

	public String getName() {
		return named; //Returns the seasons name
	}

	/**
	 * Matches the four plain names ignoring case, so "Winter" and "WINTER" both give WINTER. Any
	 * other text gives null, and a null argument throws NullPointerException.
	 */
	public static Season getSeason(String season) {
		if (season.equalsIgnoreCase("spring")) {
			return Season.SPRING;
		}
		if (season.equalsIgnoreCase("summer")) {
			return Season.SUMMER;
		}
		if (season.equalsIgnoreCase("autumn")) {
			return Season.AUTUMN;
		}
		if (season.equalsIgnoreCase("winter")) {
			return Season.WINTER;
		}
		return null;
	}
}

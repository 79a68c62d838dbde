/*
 * Lists every weather the plugin can report, each with a colored announcement for players and a
 * colored display name used in greetings. getWeather turns a typed name back into a constant;
 * NIGHT can only be set by code, since no text maps to it.
 */
package uk.co.belrotro.Seasons.Global;

import org.bukkit.ChatColor;

public enum Weather {
	BEAUTIFUL(ChatColor.GOLD + "It's such a Beautiful day outside!", ChatColor.YELLOW + "" + ChatColor.BOLD + "Beautiful"),
	BREEZY(ChatColor.GOLD + "You feel a cool Breeze whizz by.", ChatColor.YELLOW + "" + ChatColor.BOLD + "Breezy"),
	CHILLY(ChatColor.BLUE + "It's very Chilly outside, better keep warm!", ChatColor.BLUE + "" + ChatColor.BOLD + "Chilly"),
	RAINY(ChatColor.BLUE + "You hear the Rain pour down outside.", ChatColor.BLUE + "" + ChatColor.BOLD + "Rainy"),
	SCORCHING(ChatColor.RED + "Today is so hot, it's Scorching outside!", ChatColor.RED + "" + ChatColor.BOLD + "Scorching"),
	HOT(ChatColor.GOLD + "You feel sweat run down your brow, it's so Hot!", ChatColor.YELLOW + "" + ChatColor.BOLD + "Hot"),
	WARM_BREEZE(ChatColor.GOLD + "You feel a Warm Breeze rush by, it feels nice!", ChatColor.YELLOW + "" + ChatColor.BOLD + "Warm"),
	COLD(ChatColor.BLUE + "Brrrr, it's so Cold outside...", ChatColor.BLUE + "" + ChatColor.BOLD + "Cold"),
	STORMY(ChatColor.RED + "" + ChatColor.BOLD + "A STORM! BATTEN DOWN THE HATCHES!!", ChatColor.RED + "" + ChatColor.BOLD + "Stormy"),
	FREEZING(ChatColor.BLUE + "Frost sweeps through the land, everything is Freezing!", ChatColor.BLUE + "" + ChatColor.BOLD + "Freezing"),
	SNOWY(ChatColor.BLUE + "Beautiful white flakes fall from the sky, it's Snowing!", ChatColor.BLUE + "" + ChatColor.BOLD + "Snowy"),
	/**
	 * Unlike the others, its display name is dark gray and not bold.
	 */
	NIGHT(ChatColor.GRAY + "As the moon rises, nature becomes still ready for the darkness.",
			ChatColor.DARK_GRAY + "Sleeping"),;

	/**
	 * Announcement text that WeatherChanger sends to players in the world when this weather is
	 * set.
	 */
	private String announcement;
	private String named;

	private Weather(String message, String name) {
		announcement = message;
		named = name;
	}

	public String getMessage() {
		return announcement;
	}

	public String getName() {
		return named;
	}

	/**
	 * Matching ignores case and uses each display word, not the constant name, so "warm" gives
	 * WARM_BREEZE while "warm_breeze" gives null. Unknown text gives null, and a null argument
	 * throws NullPointerException.
	 */
	public static Weather getWeather(String weather) {
		if (weather.equalsIgnoreCase("beautiful")) {
			return Weather.BEAUTIFUL;
		}
		if (weather.equalsIgnoreCase("breezy")) {
			return Weather.BREEZY;
		}
		if (weather.equalsIgnoreCase("chilly")) {
			return Weather.CHILLY;
		}
		if (weather.equalsIgnoreCase("rainy")) {
			return Weather.RAINY;
		}
		if (weather.equalsIgnoreCase("scorching")) {
			return Weather.SCORCHING;
		}
		if (weather.equalsIgnoreCase("hot")) {
			return Weather.HOT;
		}
		if (weather.equalsIgnoreCase("warm")) {
			return Weather.WARM_BREEZE;
		}
		if (weather.equalsIgnoreCase("cold")) {
			return Weather.COLD;
		}
		if (weather.equalsIgnoreCase("stormy")) {
			return Weather.STORMY;
		}
		if (weather.equalsIgnoreCase("freezing")) {
			return Weather.FREEZING;
		}
		if (weather.equalsIgnoreCase("snowy")) {
			return Weather.SNOWY;
		}
		return null;
	}
}

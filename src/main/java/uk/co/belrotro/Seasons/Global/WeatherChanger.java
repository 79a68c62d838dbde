/*
 * Sets a world's weather, either by a random draw suited to its season or by an explicit choice,
 * and records it in Executor's per-world weather map. Both paths first fill missing day, season
 * and weather entries for normal worlds with day 1, spring and beautiful. They then update the
 * map, start any matching effects and tell every player in that world. The random path also
 * switches the world's rain and thunder, and changes nothing while Executor.customWeathers is
 * false.
 */
package uk.co.belrotro.Seasons.Global;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.WeatherEffects.SpringEffects;
import uk.co.belrotro.Seasons.WeatherEffects.WinterEffects;

public class WeatherChanger {

	/**
	 * The season read here decides which four weathers can come up, so a season change must be
	 * written before this runs, as newDay's delayed call allows.
	 */
	public static void newRandomWeather(World world) {

		boolean hasNoData = Executor.currentDay.get(world) == null | Executor.currentSeason.get(world) == null
				| Executor.currentWeather.get(world) == null;
		// The Nether and the End are left without entries; if their season is missing, no branch
		// below matches and the random path ends with no change.
		if (hasNoData
				&& !world.getEnvironment().equals(World.Environment.NETHER)
				&& !world.getEnvironment().equals(World.Environment.THE_END)) {
			Executor.logger.warning("The world " + world.getName()
					+ " was marked but has no data, we'll fix this for you but it is an error!");

			if (Executor.currentDay.get(world) == null) {
				Executor.currentDay.put(world, 1);
			}
			if (Executor.currentSeason.get(world) == null) {
				Executor.currentSeason.put(world, Season.SPRING);
			}
			if (Executor.currentWeather.get(world) == null) {
				Executor.currentWeather.put(world, Weather.BEAUTIFUL);
			}
		}

		// This check follows the repair, so missing entries are still filled even when custom
		// weather is off.
		if (Executor.customWeathers == false) {
			return;
		}

		if (Executor.currentSeason.get(world) == Season.SPRING) {
			Random random = new Random();
			// nextInt(4) returns 0 to 3 evenly, so beautiful, breezy, chilly and rainy each come
			// up one time in four.
			int answer = random.nextInt(4);
			if (answer == 0) {
				Executor.currentWeather.replace(world, Weather.BEAUTIFUL);
				world.setStorm(false);
				world.setThundering(false);
				// Only beautiful and breezy spring days start an effect; chilly and rainy days
				// just set the weather, flags and message.
				SpringEffects.beautifulDay(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.BEAUTIFUL.getMessage());
					}
				return;
			}else if (answer == 1) {
				Executor.currentWeather.replace(world, Weather.BREEZY);
				world.setStorm(false);
				world.setThundering(false);
				SpringEffects.breezyDay(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.BREEZY.getMessage());
					}
				return;
			}else if (answer == 2) {
				Executor.currentWeather.replace(world, Weather.CHILLY);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.CHILLY.getMessage());
					}
				return;
			}else if (answer == 3) {
				Executor.currentWeather.replace(world, Weather.RAINY);
				// Rain turns the world's storm on; thunder stays off for every weather except
				// STORMY.
				world.setStorm(true);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.RAINY.getMessage());
					}
				return;
			}
		}else if (Executor.currentSeason.get(world) == Season.SUMMER) {
			// Summer's four results are all dry: beautiful reuses the spring beautiful-day effect,
			// while scorching, hot and warm breeze start no effect.
			Random random = new Random();
			int answer = random.nextInt(4);
			if (answer == 0) {
				Executor.currentWeather.replace(world, Weather.BEAUTIFUL);
				world.setStorm(false);
				world.setThundering(false);
				SpringEffects.beautifulDay(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.BEAUTIFUL.getMessage());
					}
				return;
			}else if (answer == 1) {
				Executor.currentWeather.replace(world, Weather.SCORCHING);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.SCORCHING.getMessage());
					}
				return;
			}else if (answer == 2) {
				Executor.currentWeather.replace(world, Weather.HOT);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.HOT.getMessage());
					}
				return;
			}else if (answer == 3) {
				Executor.currentWeather.replace(world, Weather.WARM_BREEZE);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.WARM_BREEZE.getMessage());
					}
				return;
			}
		}else if (Executor.currentSeason.get(world) == Season.AUTUMN) {
			// Autumn draws breezy, cold, rainy or stormy; breezy reuses the spring breezy-day
			// effect.
			Random random = new Random();
			int answer = random.nextInt(4);
			if (answer == 0) {
				Executor.currentWeather.replace(world, Weather.BREEZY);
				world.setStorm(false);
				world.setThundering(false);
				SpringEffects.breezyDay(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.BREEZY.getMessage());
					}
				return;
			}else if (answer == 1) {
				Executor.currentWeather.replace(world, Weather.COLD);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.COLD.getMessage());
					}
				return;
			}else if (answer == 2) {
				Executor.currentWeather.replace(world, Weather.RAINY);
				world.setStorm(true);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.RAINY.getMessage());
					}
				return;
			}else if (answer == 3) {
				Executor.currentWeather.replace(world, Weather.STORMY);
				world.setStorm(true);
				world.setThundering(true);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.STORMY.getMessage());
					}
				return;
			}
		}else if (Executor.currentSeason.get(world) == Season.WINTER) {
			// Winter draws freezing, cold, snowy or rainy. Freezing and snowy both start the
			// frostbite effect, and snowy also turns rain on.
			Random random = new Random();
			int answer = random.nextInt(4);
			if (answer == 0) {
				Executor.currentWeather.replace(world, Weather.FREEZING);
				world.setStorm(false);
				world.setThundering(false);
				WinterEffects.initialFrostbite(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.FREEZING.getMessage());
					}
				return;
			}else if (answer == 1) {
				Executor.currentWeather.replace(world, Weather.COLD);
				world.setStorm(false);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.COLD.getMessage());
					}
				return;
			}else if (answer == 2) {
				Executor.currentWeather.replace(world, Weather.SNOWY);
				world.setStorm(true);
				world.setThundering(false);
				WinterEffects.initialFrostbite(world);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.SNOWY.getMessage());
					}
				return;
			}else if (answer == 3) {
				Executor.currentWeather.replace(world, Weather.RAINY);
				world.setStorm(true);
				world.setThundering(false);
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Weather.RAINY.getMessage());
					}
				return;
			}
		}
	}

	/**
	 * Applies a chosen weather, such as NIGHT at dusk from SeasonChanger.verifyTimes. Unlike the
	 * random path, it ignores customWeathers and leaves the world's rain and thunder flags as they
	 * are. The weather argument must not be null, since equals is called on it.
	 */
	public static void setWeather(World world, Weather weather) {

		boolean hasNoData = Executor.currentDay.get(world) == null | Executor.currentSeason.get(world) == null
				| Executor.currentWeather.get(world) == null;
		if (hasNoData
				&& !world.getEnvironment().equals(World.Environment.NETHER)
				&& !world.getEnvironment().equals(World.Environment.THE_END)) {
			Executor.logger.warning("The world " + world.getName()
					+ " was marked but has no data, we'll fix this for you but it is an error!");

			if (Executor.currentDay.get(world) == null) {
				Executor.currentDay.put(world, 1);
			}
			if (Executor.currentSeason.get(world) == null) {
				Executor.currentSeason.put(world, Season.SPRING);
			}
			if (Executor.currentWeather.get(world) == null) {
				Executor.currentWeather.put(world, Weather.BEAUTIFUL);
			}
		}

		// The repair above skips these worlds, so they return here without any entry being
		// touched.
		if (world.getEnvironment().equals(World.Environment.NETHER)
				| world.getEnvironment().equals(World.Environment.THE_END)) {
			return;
		}

		// The effect depends only on the weather, not the season: beautiful and breezy start the
		// spring effects, freezing and snowy start frostbite, and every other weather, NIGHT
		// included, starts none.
		if (weather.equals(Weather.BEAUTIFUL)) {
			SpringEffects.beautifulDay(world);
		}else if (weather.equals(Weather.BREEZY)) {
			SpringEffects.breezyDay(world);
		}else if (weather.equals(Weather.FREEZING) | weather.equals(Weather.SNOWY)) {
			WinterEffects.initialFrostbite(world);
		}

		// replace only updates an existing key. The repair above ensures one for every world that
		// reaches this line, so the lookup in the message loop is never null.
		Executor.currentWeather.replace(world, weather);
		for (Player p : Bukkit.getOnlinePlayers())
			if (p.getWorld() == world) {
				p.sendMessage(ChatColor.GOLD + "[Seasons] " + Executor.currentWeather.get(world).getMessage());
			}
	}
}

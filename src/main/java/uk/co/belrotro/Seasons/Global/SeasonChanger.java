/*
 * Drives each world's calendar: verifyTimes watches world clocks, turning the dawn window into a
 * new day and the dusk window into night weather. newDay counts days in the shared per-world maps
 * on Executor, moves the season on once the count reaches Executor.daysPerSeason, and schedules a
 * fresh random weather. Missing entries for a normal world are filled with day 1, spring and
 * beautiful weather before they are read.
 */
package uk.co.belrotro.Seasons.Global;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Executor;

public class SeasonChanger {

	public static void newDay(final World world) {

		BukkitRunnable runnable = new BukkitRunnable() {
			public void run() {
				WeatherChanger.newRandomWeather(world);
			}
		};

		// The weather roll runs 100 ticks later, after the season update below has already
		// finished, so it draws from the new season's weathers.
		runnable.runTaskLater(Executor.plugin, 100);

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

		// Day numbering starts at 1 and the change fires at the dawn after day daysPerSeason;
		// with daysPerSeason 10, day 10 ends the season and resets to day 1.
		if (Executor.daysPerSeason <= Executor.currentDay.get(world)) {
			// The season only advances when a player is present in the world; every player in it gets the announcement
			if (Executor.currentSeason.get(world) == Season.SPRING) {
				// The branch is picked once before this loop, so several players in the world
				// still move the season only one step. With no player present neither season nor
				// day changes, and the same check repeats at the next dawn.
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Season.SUMMER.getMessage());
						Executor.currentSeason.replace(world, Season.SUMMER);
						Executor.currentDay.replace(world, 1);
					}
			}else if (Executor.currentSeason.get(world) == Season.SUMMER) {
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Season.AUTUMN.getMessage());
						Executor.currentSeason.replace(world, Season.AUTUMN);
						Executor.currentDay.replace(world, 1);
					}
			}else if (Executor.currentSeason.get(world) == Season.AUTUMN) {
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Season.WINTER.getMessage());
						Executor.currentSeason.replace(world, Season.WINTER);
						Executor.currentDay.replace(world, 1);
					}
			}else if (Executor.currentSeason.get(world) == Season.WINTER) {
				for (Player p : Bukkit.getOnlinePlayers())
					if (p.getWorld() == world) {
						p.sendMessage(ChatColor.GOLD + "[Seasons] " + Season.SPRING.getMessage());
						Executor.currentSeason.replace(world, Season.SPRING);
						Executor.currentDay.replace(world, 1);
					}
			}else {
				// This is only reached when the recorded season is null, since every constant is
				// handled above.
				Executor.logger.warning("An error has occured, the world " + world.getName() + " has been marked but has no settings!");
			}
		}else {
			// Below the limit the day simply advances, for example from day 3 to day 4.
			Executor.currentDay.replace(world, Executor.currentDay.get(world) + 1);
		}
	}

	public static void verifyTimes() {
		for (World w : Bukkit.getServer().getWorlds()) {
			if ((w.getEnvironment().equals(World.Environment.NETHER))
					| w.getEnvironment().equals(World.Environment.THE_END))
				continue;
			// Each window is 100 ticks wide, so this must be called at least that often to catch
			// it. Jumping the clock past the window keeps the same window from firing again on the
			// next call; for example, time 23950 becomes 100 and starts a new day.
			if (w.getTime() >= 23900L && w.getTime() < 24000L) {
				w.setTime(100L);
				newDay(w);
			}else if (w.getTime() >= 12900L && w.getTime() < 13000L) {
				w.setTime(13100L);
				WeatherChanger.setWeather(w, Weather.NIGHT);
			}
		}
	}
}

package uk.co.belrotro.Seasons.WeatherEffects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Weather;

/**
 * Listener for the freezing and snowy weather effects. Frostbitten records the players given
 * frostbite, so only those lose it once the frost is over.
 */
public class WinterEffects implements Listener {

	//Weather Stuff
	private static List<Player> Frostbitten = new ArrayList<Player>();

	/**
	 * For the Freezing and Snowy weather effect
	 * 
	 * @param world
	 */
	public static void initialFrostbite(World world) {

		if (world == null)
			return;

		if (!Executor.customWeathers)
			return;

		// A world with no recorded weather gets no frostbite and no watcher task.
		if (Executor.currentWeather.get(world) == null)
			return;

		for (Player p : Bukkit.getOnlinePlayers()) {

			if (p.getWorld() == world) {

				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 0));
				p.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.BLUE + "The frost bites at your skin, you can barely move!");
				// This is a list, not a set, so a second call adds the player again, and each
				// remove below takes off only one entry.
				Frostbitten.add(p);

			}

		}

		// Check for the end of the frost
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {

				// Both FREEZING and SNOWY keep the frost, so moving from one to the other keeps
				// the slowness.
				if (Executor.currentWeather.get(world) != Weather.FREEZING && Executor.currentWeather.get(world) != Weather.SNOWY) {

					// Only players in this world who got the frostbite lose the slowness.
					for (Player p : Bukkit.getOnlinePlayers()) {

						// remove is true only for a listed player, so slowness from other sources
						// stays on unlisted players.
						if (p.getWorld() == world && Frostbitten.remove(p))
							p.removePotionEffect(PotionEffectType.SLOW);

					}

					// Each call starts its own watcher, and it stops after the first poll that
					// sees the frost over.
					cancel();

				}

			}
		};

		// Polls every 100 ticks (5 seconds) and strips the slowness once the weather is neither
		// FREEZING nor SNOWY.
		runnable.runTaskTimer(Executor.plugin, 0L, 5 * 20L);

	}

}

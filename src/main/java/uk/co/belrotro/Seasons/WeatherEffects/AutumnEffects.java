/*
 * Applies per-world weather effects to players while Executor.customWeathers is on, reading each
 * world's state from Executor.currentWeather. In Cold weather, carrying a lava bucket, blaze
 * powder or blaze rod grants lasting damage resistance, re-evaluated on every pickup and drop, and
 * rabbit stew or mushroom soup grants brief regeneration. In Stormy weather, health regeneration
 * is cancelled and standing in water slows the player until a repeating task sees them leave the
 * water or the storm end. Three static player lists are shared by every instance of the listener
 * and record who already has an effect or a pending timer.
 */
package uk.co.belrotro.Seasons.WeatherEffects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Weather;

public class AutumnEffects implements Listener {

	//Weather Stuff
	private static List<Player> Warmed = new ArrayList<Player>();

	/**
	 * Players recently told that regeneration is blocked; each entry is removed by a delayed task
	 * so the message repeats only after that delay.
	 */
	private static List<Player> Electrified = new ArrayList<Player>();

	/**
	 * Players currently slowed by storm water; each entry has exactly one repeating task that
	 * clears it.
	 */
	private static List<Player> Static = new ArrayList<Player>();

	/*
	 * Cold Weather Effects
	 * 
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent event) {

		Player player = event.getPlayer();

		ItemStack item = event.getItem().getItemStack();

		if (item == null)
			return;

		if (!Executor.customWeathers)
			return;

		// A warmed player gets through once the cold is over, so the warmth can be taken away.
		if (Executor.currentWeather.get(player.getWorld()) != Weather.COLD && !Warmed.contains(player))
			return;

		// A player already in Warmed is only re-checked here. Once the cold is over or none of the
		// three hot items remain in the inventory, the resistance is taken away. The picked-up
		// item never grants warmth to someone already warmed.
		if (Warmed.contains(player)) {

			if (Executor.currentWeather.get(player.getWorld()) != Weather.COLD || (!player.getInventory().contains(Material.LAVA_BUCKET)
					&& !player.getInventory().contains(Material.BLAZE_POWDER) && !player.getInventory().contains(Material.BLAZE_ROD))) {

				Warmed.remove(player);

				player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);

			}

			return;

		}

		// Only these three materials grant warmth; any other pickup by an unwarmed player changes
		// nothing.
		if (item.getType() != Material.LAVA_BUCKET && item.getType() != Material.BLAZE_POWDER && item.getType() != Material.BLAZE_ROD)
			return;

		Warmed.add(player);

		player.sendMessage(ChatColor.GOLD + "[Seasons] The heat from that item warms you, protecting you from the Cold world!");

		// A duration of Integer.MAX_VALUE keeps the effect until one of the removal branches takes
		// it off, and amplifier 0 is level I.
		player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));

	}

	/*
	 * Cold Weather Effects
	 * 
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {

		Player player = event.getPlayer();

		ItemStack item = event.getItemDrop().getItemStack();

		if (item == null)
			return;

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.COLD && !Warmed.contains(player))
			return;

		// An unwarmed player in the cold is warmed here if any of the three hot items is still in
		// the inventory, so dropping an unrelated item can also trigger warmth.
		if (!Warmed.contains(player)) {

			if (player.getInventory().contains(Material.LAVA_BUCKET) || player.getInventory().contains(Material.BLAZE_POWDER)
					|| player.getInventory().contains(Material.BLAZE_ROD)) {

				Warmed.add(player);

				player.sendMessage(ChatColor.GOLD + "[Seasons] The heat from a hot item you have warms you, protecting you from the Cold world!");

				player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));

			}

			return;

		}

		// Same removal rule as on pickup, so warmth ends on whichever of the two events comes
		// first once the cold or the hot items are gone.
		if (Executor.currentWeather.get(player.getWorld()) != Weather.COLD || (!player.getInventory().contains(Material.LAVA_BUCKET)
				&& !player.getInventory().contains(Material.BLAZE_POWDER) && !player.getInventory().contains(Material.BLAZE_ROD))) {

			Warmed.remove(player);

			player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);

		}

	}

	/*
	 * Cold Weather Effects (Part 2)
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onItemConsume(PlayerItemConsumeEvent event) {

		Player player = event.getPlayer();

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.COLD)
			return;

		ItemStack item = event.getItem();

		if (item == null)
			return;

		if (item.getType() != Material.RABBIT_STEW && item.getType() != Material.MUSHROOM_SOUP)
			return;

		//Warm player up and give them boost
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 0));

		player.sendMessage(ChatColor.GOLD + "[Seasons] You feel warmed from the stew and oddly revitalized!");

	}

	/*
	 * Stormy Weather Effects (Part 1)
	 *
	 */
	@EventHandler
	public void onHealthRegen(EntityRegainHealthEvent event) {

		if (!(event.getEntity() instanceof Player))
			return;

		Player player = (Player) event.getEntity();

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.STORMY)
			return;

		// Regeneration is cancelled on every storm event, whether or not the player is in
		// Electrified; the list only limits how often the message is sent.
		event.setCancelled(true);

		if (Electrified.contains(player))
			return;

		player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "The Gods are angered and a Storm rages, " + ChatColor.RED
				+ ChatColor.BOLD.toString() + "you cannot regenerate!");

		Electrified.add(player);
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {
				Electrified.remove(player);
			}
		};
		// 8 * 50 = 400 ticks, about 20 seconds, so a player sees the storm message at most once in
		// that span.
		runnable.runTaskLater(Executor.plugin, 8 * 50);

	}

	/*
	 * Stormy Weather Effects (Part 2)
	 * 
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();
		if (!Executor.customWeathers)
			return;
		if (Executor.currentWeather.get(player.getWorld()) != Weather.STORMY)
			return;

		// Without this guard every move inside water would add another message and another
		// repeating task.
		if (Static.contains(player))
			return;

		Block block = event.getTo().getBlock();

		if (block == null)
			return;

		if (block.getType() == Material.WATER || block.getType() == Material.STATIONARY_WATER) {

			// Amplifier 1 is Slowness II, lasting until the repeating task below removes it.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1));
			player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "There is a strange but powerful current pulling against you!");
			Static.add(player);

			BukkitRunnable runnable = new BukkitRunnable() {

				@Override
				public void run() {
					// The block is read from the player's current position on each run, not from
					// the block that started the effect.
					Block block = player.getLocation().getBlock();

					// Each of the three exits clears the list entry, removes the slowness and
					// stops the task, so a later step into water can start a fresh cycle.
					if (Executor.currentWeather.get(player.getWorld()) != Weather.STORMY) {

						Static.remove(player);
						player.removePotionEffect(PotionEffectType.SLOW);
						cancel();
						return;

					}

					if (block == null) {

						Static.remove(player);
						player.removePotionEffect(PotionEffectType.SLOW);
						cancel();
						return;

					}

					if (block.getType() != Material.WATER && block.getType() != Material.STATIONARY_WATER) {

						Static.remove(player);
						player.removePotionEffect(PotionEffectType.SLOW);
						cancel();
						return;

					}
				}
			};

			// The first check runs after 20 ticks and then every 20 ticks, so slowness can outlast
			// leaving the water by up to a second.
			runnable.runTaskTimer(Executor.plugin, 20L, 20L);

		}

	}

}

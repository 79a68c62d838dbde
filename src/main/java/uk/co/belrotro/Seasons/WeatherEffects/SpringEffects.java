package uk.co.belrotro.Seasons.WeatherEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Weather;

/**
 * Listener for the breezy, chilly, rainy and beautiful weather effects. Windy holds the worlds
 * where breezyDay has started its timers. The player lists record who has a running effect or a
 * recent message.
 */
public class SpringEffects implements Listener {

	//Weather Stuff
	private static List<Player> Revitalized = new ArrayList<Player>();

	private static List<Player> Frostbite = new ArrayList<Player>();

	private static List<Player> Trenched = new ArrayList<Player>();

	private static List<World> Windy = new ArrayList<World>();

	/*
	 * Breezy Weather Effects (Part 1)
	 * 
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onArmourEquip(InventoryClickEvent event) {

		ItemStack item = event.getCurrentItem();

		Player player = (Player) event.getWhoClicked();

		// Only worlds registered by breezyDay react to helmet clicks.
		if (!Windy.contains(player.getWorld()))
			return;

		if (item == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.BREEZY)
			return;

		if (!Executor.customWeathers)
			return;

		if (item.getType().equals(Material.LEATHER_HELMET) || item.getType().equals(Material.CHAINMAIL_HELMET)) {

			BukkitRunnable runnable = new BukkitRunnable() {

				@Override
				public void run() {
					checkArmour(player);
				}
			};
			// The 20-tick delay lets the click take effect first, so checkArmour sees the armour
			// slots after the change.
			runnable.runTaskLater(Executor.plugin, 20);

		}

	}

	/*
	 * Breezy Weather Effects (Part 2)
	 * 
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {

		Player player = event.getPlayer();

		ItemStack item = null;

		// These versions have a separate main hand and off hand, so the main-hand getter is used.
		// Other versions fall back to the single-hand call.
		if (Executor.version.contains("1.9") || Executor.version.contains("1.10") || Executor.version.contains("1.11"))
			item = player.getInventory().getItemInMainHand();
		else
			item = player.getItemInHand();

		if (!Windy.contains(player.getWorld()))
			return;

		if (item == null)
			return;

		if (player.getInventory().getItemInOffHand() == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.BREEZY)
			return;

		if (!Executor.customWeathers)
			return;

		// A helmet held in either hand can trigger the delayed armour check.
		if (item.getType().equals(Material.LEATHER_HELMET) || item.getType().equals(Material.CHAINMAIL_HELMET)
				|| player.getInventory().getItemInOffHand().getType().equals(Material.LEATHER_HELMET)
				|| player.getInventory().getItemInOffHand().getType().equals(Material.CHAINMAIL_HELMET)) {

			BukkitRunnable runnable = new BukkitRunnable() {

				@Override
				public void run() {
					checkArmour(player);
				}
			};
			runnable.runTaskLater(Executor.plugin, 20);

		}

	}

	/*
	 * Chilly Weather Effects
	 * 
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();

		if (Executor.currentWeather.get(player.getWorld()) == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.CHILLY)
			return;

		if (!Executor.customWeathers)
			return;

		// Check if they're in the water
		if (event.getTo().getBlock().getType() == Material.WATER || event.getTo().getBlock().getType() == Material.STATIONARY_WATER) {

			Random random = new Random();
			// nextInt(10) gives 0 to 9, so answer <= 2 is a 3 in 10 chance per move event in
			// water. The damage applies on every hit; only the message is limited.
			int answer = random.nextInt(10);

			if (answer <= 2) {

				player.damage(0.5);

				if (Frostbite.contains(player))
					return;

				// Message the player
				player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.BLUE + "It's... so... cold... The water is freezing!");

				Frostbite.add(player);

				// Begin Frostbite timer
				BukkitRunnable runnable = new BukkitRunnable() {

					@Override
					public void run() {
						Frostbite.remove(player);
					}
				};
				// 100 ticks, about 5 seconds, before the freezing message can appear again.
				runnable.runTaskLater(Executor.plugin, 100L);

			}

		}

	}

	/*
	 * Rain Weather Effects
	 * 
	 */
	@EventHandler
	public void onRainingMove(PlayerMoveEvent event) {

		Player player = event.getPlayer();

		if (Executor.currentWeather.get(player.getWorld()) == null)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.RAINY)
			return;

		if (!Executor.customWeathers)
			return;

		// Initialise get block stuff
		Location destination = event.getTo();

		// The block one below the destination is the one the player stands on.
		Location location = new Location(player.getWorld(), destination.getX(), destination.getY() - 1, destination.getZ());

		Block block = location.getBlock();

		if (block.getType() == Material.SOIL) {

			// Slowness is reapplied and a new check timer is started on every move over farmland.
			// Trenched only limits the mud message to once per stay.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1));

			if (!Trenched.contains(player)) {

				player.sendMessage(ChatColor.GOLD + "[Seasons] The mud is sticking to your feet, it's too wet!");

				Trenched.add(player);

			}

			// Run timer to check if found solid ground
			BukkitRunnable runnable = new BukkitRunnable() {

				@Override
				public void run() {
					// Initialise get block stuff
					Location temp = player.getLocation();

					Location locator = new Location(player.getWorld(), temp.getBlockX(), temp.getBlockY() - 1, temp.getBlockZ());

					Block tempblock = locator.getBlock();

					if (tempblock.getType() == Material.SOIL) {

						// Nothing changes since they haven't found solid ground
						return;

					}

					Trenched.remove(player);

					player.removePotionEffect(PotionEffectType.SLOW);

					cancel();

				}
			};
			// The timer runs at once and then every 40 ticks (2 seconds). It removes the slowness
			// and stops when the block underfoot is no longer farmland.
			runnable.runTaskTimer(Executor.plugin, 0, 40);

		}

	}

	/*
	 * Beautiful Weather Effects
	 * 
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {

		final Player player = event.getPlayer();

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(player.getWorld()) != Weather.BEAUTIFUL)
			return;

		// Regeneration is given 60 ticks, about 3 seconds, after joining. Revitalized records the
		// player so the end-of-day cleanup removes only effects given here.
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {
				player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 0));
				Revitalized.add(player);
			}
		};

		// Runs the method to give the boost
		runnable.runTaskLater(Executor.plugin, 60L);

	}

	/**
	 * For the Beautiful weather effect (Part 2)
	 * 
	 * @param world
	 */
	public static void beautifulDay(World world) {

		if (world == null)
			return;

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(world) == null)
			return;

		for (Player p : Bukkit.getOnlinePlayers()) {

			if (p.getWorld() == world) {

				p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 0));
				Revitalized.add(p);

			}

		}

		// Check for the end of the Beautiful Day
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {

				if (Executor.currentWeather.get(world) != Weather.BEAUTIFUL) {

					removePotionEffect(PotionEffectType.REGENERATION, world);

					cancel();

				}

			}
		};

		// Polls every 100 ticks (5 seconds) and strips the regeneration once the weather is no
		// longer BEAUTIFUL.
		runnable.runTaskTimer(Executor.plugin, 0L, 5 * 20L);

	}

	/**
	 * For the Breezy Weather (Part 2)
	 * 
	 * @param world
	 */
	public static void breezyDay(World world) {

		// A world already in Windy has its timers running, so returning here avoids starting a
		// duplicate pair.
		if (Windy.contains(world))
			return;

		if (world == null)
			return;

		if (!Executor.customWeathers)
			return;

		if (Executor.currentWeather.get(world) == null)
			return;

		Windy.add(world);

		// Checks for end of the Breezy weather event
		BukkitRunnable runnable = new BukkitRunnable() {

			@Override
			public void run() {
				if (Executor.currentWeather.get(world) != Weather.BREEZY) {

					Windy.remove(world);
					cancel();
					return;

				}
			}
		};

		/*
		 * Runs every minute and gives the players in the world a chance of the
		 * boot speed boost
		 */
		BukkitRunnable runner = new BukkitRunnable() {

			@Override
			public void run() {
				if (Executor.currentWeather.get(world) != Weather.BREEZY) {

					Windy.remove(world);
					cancel();
					return;

				}
				randomBootWind(world);

			}
		};

		runnable.runTaskTimer(Executor.plugin, 0L, 5 * 20L);
		// The watcher checks every 5 seconds. The boot wind first fires after 1200 ticks (one
		// minute) and then every minute. Both timers remove the world from Windy and stop when the
		// breeze ends.
		runner.runTaskTimer(Executor.plugin, 60 * 20L, 60 * 20L);

	}

	/*
	 * Beautiful Weather Effects (Part 3) Called once the Beautiful weather has
	 * ended
	 * 
	 * Cleans up left over effects
	 * 
	 * @param PotionEffectType type
	 * 
	 * @param World world
	 */
	private static void removePotionEffect(PotionEffectType type, World world) {

		// Only players in this world who are in Revitalized lose the effect and leave the list, so
		// players elsewhere keep theirs.
		for (Player p : Bukkit.getOnlinePlayers()) {

			if (p.getWorld() == world && Revitalized.contains(p))
				p.removePotionEffect(type);

		}

		Revitalized.removeIf(p -> p.getWorld() == world);

	}

	/**
	 * For the Breezy Weather effect (Part 3) This is to deal with the removal of
	 * helmets
	 * 
	 */
	private static void checkArmour(Player player) {

		for (ItemStack armour : player.getInventory().getArmorContents()) {

			// Check if contents are null
			if (armour == null)
				continue;

			// Check if helmet
			if (armour.getType().equals(Material.LEATHER_HELMET) || armour.getType().equals(Material.CHAINMAIL_HELMET)) {

				Random random = new Random();

				int answer = random.nextInt(10);

				// nextInt(10) <= 2 gives a 3 in 10 chance per helmet found. A blown-off helmet
				// goes back into the inventory, or onto the ground when the inventory is full.
				if (answer <= 2 && player.getInventory().getHelmet() != armour) {

					// Remove the helmet and put it back into the inventory, or drop what does not fit
					player.getInventory().setHelmet(null);

					for (ItemStack left : player.getInventory().addItem(armour).values())
						player.getWorld().dropItem(player.getLocation(), left);

					player.sendMessage(ChatColor.GOLD + "[Seasons] Oh my, the wind blew your hat off!");

				}

			}

		}

	}
	
	/**
	 * For the Breezy Weather Effect (Part 4) Random Boot Wind
	 * @param world
	 */
	private static void randomBootWind(World world){
		
		/*
		 * Grab all players in the world
		 */
		
		for(Player p : Bukkit.getOnlinePlayers()){
			
			if(p.getWorld() == world){
				
				//Work out a 20% chance
				Random random = new Random();
				int answer = random.nextInt(10);
				
				if(answer <= 1){
					
					//Apply Speed boost
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20*20, 0));
					
					p.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.AQUA + "The wind makes you feel faster as you move!");
					
				}
				
			}
			
		}
		
	}

}

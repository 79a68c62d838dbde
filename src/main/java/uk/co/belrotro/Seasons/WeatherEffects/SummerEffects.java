package uk.co.belrotro.Seasons.WeatherEffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Weather;

/**
 * Listener for the summer weather effects. Every effect runs only while Executor.customWeathers is
 * set and the player's world has the matching entry in Executor.currentWeather.
 */
public class SummerEffects implements Listener {
	
	/**
	 * Players with a pending or running scorch task. Membership stops onItemHeld and
	 * onIronClick from scheduling a second task for the same player. Each task path that ends
	 * removes the player again. The list is static, so every instance of this listener shares it.
	 */
	private static List<Player> Scorching = new ArrayList<Player>();
	/**
	 * Players burned by sand in the last 200 ticks. While listed, they take damage without the
	 * chat warning.
	 */
	private static List<Player> Sandy = new ArrayList<Player>();
	/**
	 * Players given the Weakness effect for wearing full armour in HOT weather.
	 */
	private static List<Player> Sweating = new ArrayList<Player>();
	/**
	 * Players given the Speed effect for wearing no armour in WARM_BREEZE weather.
	 */
	private static List<Player> Speedy = new ArrayList<Player>();
	
	/**
	 * Fires when the player changes hotbar slot, before the change takes effect, so the item is
	 * read from getNewSlot rather than from the hand. Iron in the new slot, or else in the off
	 * hand, gives a warning. A recheck 100 ticks later starts triggerScorch if iron is still held.
	 */
	@EventHandler
	public void onItemHeld(PlayerItemHeldEvent event)
	{
		Player player = event.getPlayer();
		ItemStack item = player.getInventory().getItem(event.getNewSlot());
		if (Executor.currentWeather.get(player.getWorld()) == null) return;
		if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING) return;
		if (!Executor.customWeathers) return;
		
		//If the player is already being affected by scorching iron return
		if (Scorching.contains(player)) return;
		
		if (item == null) return;
		
		//If the player is holding iron
		if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
				item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
				item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
				item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
				item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
		{
			//Tell the player using chat
			player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "You feel the iron getting very hot, it'll start hurting soon!");
			
			//Add them to the Scorching list
			Scorching.add(player);
			
			//Trigger the hurt method after 5 seconds
			BukkitRunnable runnable = new BukkitRunnable()
			{
				// Runs once, 100 ticks after scheduling. Every exit removes the player from
				// Scorching except the ones that hand over to triggerScorch. Those keep the entry
				// until the repeating task stops.
				public void run()
				{
					//Check whether or not the weather is still Scorching
					if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING)
					{
						Scorching.remove(player);
						this.cancel();
						return;
					}
					//Check whether or not their item is still the iron
					
					//Get their main hand
					//Declare an item stack first
					ItemStack item;
					
					// Version strings containing 1.9, 1.10 or 1.11 read the hand through
					// getItemInMainHand. Any other version string uses getItemInHand.
					if (Executor.version.contains("1.9") || Executor.version.contains("1.10") || Executor.version.contains("1.11"))
					{
						item = player.getInventory().getItemInMainHand();
					}
					else item = player.getItemInHand();
					
					if (item == null)
					{
						Scorching.remove(player);
						this.cancel();
						return;
					}
					
					if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
							item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
							item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
							item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
							item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
					{
						//It is still the iron, hurt them now
						SummerEffects.triggerScorch(player);
						this.cancel();
						return;
					}
					else
					{
						// The main hand is not iron, so the off hand is checked before the scorch
						// is dropped.
						if (player.getInventory().getItemInOffHand().getType() == Material.IRON_BLOCK
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BARDING
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BOOTS
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_CHESTPLATE
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_DOOR
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_HELMET
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_INGOT
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_LEGGINGS
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_TRAPDOOR 
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_FENCE)
						{
							//It is still the iron, hurt them now
							SummerEffects.triggerScorch(player);
							this.cancel();
							return;
						}
						else
						{
							//They're no longer holding an iron object
							Scorching.remove(player);
							this.cancel();
							return;
						}
					}
				}
			};
			// 100 ticks is 5 seconds at 20 ticks per second.
			runnable.runTaskLater(Executor.plugin, 100);
		}
		else
		{
			// The new hotbar item is not iron, but iron in the off hand starts the same warning
			// and delayed check.
			if (player.getInventory().getItemInOffHand().getType() == Material.IRON_BLOCK
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BARDING
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BOOTS
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_CHESTPLATE
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_DOOR
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_HELMET
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_INGOT
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_LEGGINGS
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_TRAPDOOR 
					|| player.getInventory().getItemInOffHand().getType() == Material.IRON_FENCE)
			{
				//Tell the player using chat
				player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "You feel the iron getting very hot, it'll start hurting soon!");
				
				//Add them to the Scorching list
				Scorching.add(player);
				
				//Trigger the hurt method after 5 seconds
				BukkitRunnable runnable = new BukkitRunnable()
				{
					public void run()
					{
						//Check whether or not the weather is still Scorching
						if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING)
						{
							Scorching.remove(player);
							this.cancel();
							return;
						}
						//Check whether or not their item is still the iron
						
						//Get their main hand
						//Declare an item stack first
						ItemStack item;
						
						// Here only version strings containing 1.10 or 1.11 use getItemInMainHand.
						// A string containing 1.9 goes to getItemInHand.
						if (Executor.version.contains("1.10") || Executor.version.contains("1.11"))
						{
							item = player.getInventory().getItemInMainHand();
						}
						else item = player.getItemInHand();
						
						if (item == null)
						{
							Scorching.remove(player);
							this.cancel();
							return;
						}
						
						if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
								item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
								item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
								item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
								item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
						{
							//It is still the iron, hurt them now
							SummerEffects.triggerScorch(player);
							this.cancel();
							return;
						}
						else
						{
							if (player.getInventory().getItemInOffHand().getType() == Material.IRON_BLOCK
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BARDING
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BOOTS
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_CHESTPLATE
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_DOOR
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_HELMET
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_INGOT
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_LEGGINGS
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_TRAPDOOR
									|| player.getInventory().getItemInOffHand().getType() == Material.IRON_FENCE)
							{
								//It is still the iron, hurt them now
								SummerEffects.triggerScorch(player);
								this.cancel();
								return;
							}
							else
							{
								//They're no longer holding an iron object
								Scorching.remove(player);
								this.cancel();
								return;
							}
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 100);
			}
		}
	}
	
	/**
	 * Burns players who walk without boots on sand during SCORCHING weather.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event)
	{
		Player player = event.getPlayer();
		if (Executor.currentWeather.get(player.getWorld()) == null) return;
		if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING) return;
		if (!Executor.customWeathers) return;
		
		//If the player has any boots on, return
		if (player.getInventory().getBoots() != null) return;

		
		//Get the block they're on
		Location temp = event.getTo();
		// The block one below the destination is the one being stood on. For example, moving to y
		// 64.0 checks the block at y 63.
		Location location = new Location(player.getWorld(), temp.getX(), temp.getY() - 1, temp.getZ());
		Block block = location.getBlock();
		if (block == null) return;
		
		if (block.getType() == Material.SAND)
		{
			//Small chance to hurt them on each move
			Random random = new Random();
			// nextInt(100) gives 0 to 99, so answer <= 5 matches 6 of 100 values. That is about a
			// 6% chance on each move event over sand.
			int answer = random.nextInt(100);
			if (answer <= 5)
			{
				//If they've already been hurt by this event, just hurt them
				if (Sandy.contains(player))
				{
					// 1 damage is half a heart.
					player.damage(1);
				}
				else
				{
					//Let them know about the sand burning them
					player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "The sand is burning your feet, you don't have any shoes on?!");
					//Hurt them
					player.damage(1);
					//Add them to the sandy list
					Sandy.add(player);
					// After 200 ticks (10 seconds) the player leaves Sandy, so the next burn shows
					// the chat warning again.
					BukkitRunnable runnable = new BukkitRunnable()
					{
						public void run()
						{
							//Remove them from the sandy list
							Sandy.remove(player);
						}
					};
					runnable.runTaskLater(Executor.plugin, 200);
				}
			}
		}
	}
	/**
	 * Warns and schedules the same 100-tick iron check when an iron item is clicked in an
	 * inventory during SCORCHING weather. Like onItemHeld, it does nothing for a player already
	 * in Scorching.
	 */
	@EventHandler
	public void onIronClick(InventoryClickEvent event)
	{
		// getWhoClicked returns a HumanEntity. The cast assumes it is a Player.
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		if (item == null) return;
		if (!Executor.customWeathers) return;
		// There is no null test on the weather here. A world with no entry simply fails the
		// SCORCHING comparison.
		if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING) return;
		if (Scorching.contains(player)) return;
		if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
				item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
				item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
				item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
				item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
		{
			//Tell the player using chat
			player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That iron is getting very hot, don't touch it!");
			
			//Add them to the Scorching list
			Scorching.add(player);
			
			//Trigger the hurt method after 5 seconds
			BukkitRunnable runnable = new BukkitRunnable()
			{
				public void run()
				{
					//Check whether or not the weather is still Scorching
					if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING)
					{
						Scorching.remove(player);
						this.cancel();
						return;
					}
					//Check whether or not their item is still the iron
	
					//Get their main hand
					//Declare an item stack first
					ItemStack item;
					
					// Same hand lookup as in onItemHeld: 1.9, 1.10 and 1.11 use
					// getItemInMainHand.
					if (Executor.version.contains("1.9") || Executor.version.contains("1.10") || Executor.version.contains("1.11"))
					{
						item = player.getInventory().getItemInMainHand();
					}
					else item = player.getItemInHand();
					
					if (item == null)
					{
						Scorching.remove(player);
						this.cancel();
						return;
					}
					
					if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
							item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
							item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
							item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
							item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
					{
						//It is still the iron, hurt them now
						SummerEffects.triggerScorch(player);
						this.cancel();
						return;
					}
					else
					{
						if (player.getInventory().getItemInOffHand().getType() == Material.IRON_BLOCK
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BARDING
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BOOTS
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_CHESTPLATE
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_DOOR
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_HELMET
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_INGOT
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_LEGGINGS
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_TRAPDOOR
								|| player.getInventory().getItemInOffHand().getType() == Material.IRON_FENCE)
						{
							//It is still the iron, hurt them now
							SummerEffects.triggerScorch(player);
							this.cancel();
							return;
						}
						else
						{
							//They're no longer holding an iron object
							Scorching.remove(player);
							this.cancel();
							return;
						}
					}
				}
			};
			runnable.runTaskLater(Executor.plugin, 100);
		}
	}
	
	
	/**
	 * Handles armour clicked in an inventory during HOT or WARM_BREEZE weather. The inventory has
	 * not changed yet when the click event fires. So each branch reads the armour slots from a
	 * delayed task instead of at once.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event)
	{
		Player player = (Player) event.getWhoClicked();
		ItemStack item = event.getCurrentItem();
		if (item == null) return;
		
		
		//Get the type of the item they're trying to put on
		Material type = item.getType();
		
		if (Executor.currentWeather.get(player.getWorld()) == null) return;
		if (Executor.currentWeather.get(player.getWorld()) != Weather.HOT && Executor.currentWeather.get(player.getWorld()) != Weather.WARM_BREEZE) return;
		if (!Executor.customWeathers) return;
		
		//Return if the item being equipped is not a piece of armour
		if (type != Material.LEATHER_HELMET && type != Material.CHAINMAIL_HELMET && type != Material.IRON_HELMET &&
				type != Material.DIAMOND_HELMET && type != Material.GOLD_HELMET && type != Material.LEATHER_CHESTPLATE &&
				type != Material.CHAINMAIL_CHESTPLATE && type != Material.IRON_CHESTPLATE && type != Material.DIAMOND_CHESTPLATE &&
				type != Material.GOLD_CHESTPLATE && type != Material.LEATHER_LEGGINGS && type != Material.CHAINMAIL_LEGGINGS &&
				type != Material.IRON_LEGGINGS && type != Material.DIAMOND_LEGGINGS && type != Material.GOLD_LEGGINGS &&
				type != Material.LEATHER_BOOTS && type != Material.CHAINMAIL_BOOTS && type != Material.IRON_BOOTS &&
				type != Material.DIAMOND_BOOTS && type != Material.GOLD_BOOTS)
			return;
		
		
		// In HOT weather, armour in all four slots gives Weakness, and any empty slot takes it
		// away.
		if (Executor.currentWeather.get(player.getWorld()) == Weather.HOT)
		{
			//If the player is already sweating
			if (Sweating.contains(player))
			{
				//Wait a few seconds for them to take the item off then if the item has been taken off, return the original stats
				BukkitRunnable runnable = new BukkitRunnable()
				{
					// Runs 100 ticks later. If any armour slot is empty by then, the player leaves
					// Sweating and loses Weakness.
					public void run()
					{
						if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null ||
								player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null)
						{
							//Revert the stats
							Sweating.remove(player);
							player.removePotionEffect(PotionEffectType.WEAKNESS);
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 100);
			}
			else
			{
				BukkitRunnable runnable = new BukkitRunnable()
				{
					// Runs 60 ticks (3 seconds) later and acts only if all four armour slots are
					// filled. The contains check guards against a second pending task having added
					// the player first. Amplifier 1 is Weakness II. A duration of
					// Integer.MAX_VALUE ticks keeps it until the removal in the task above.
					public void run()
					{
						if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null ||
								player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null)
						{
							//The player still doesn't have full armour
							return;
						}
						else
						{
							//If they're already sweating return
							if (Sweating.contains(player)) return;
							//Add them to the sweating list and tell the player using chat
							Sweating.add(player);
							player.sendMessage(ChatColor.GOLD + "[Seasons] You're sweating because your armour is so hot!");
							//Apply the weakness effect
							player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 1));
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 60);
			}
		}
		else
		{
			// In WARM_BREEZE weather, no armour at all gives Speed, and any filled armour slot
			// takes it away.
			if (Speedy.contains(player))
			{
				//Wait a few seconds for them to put the item on then if the item has been put on, return the original stats
				BukkitRunnable runnable = new BukkitRunnable()
				{
					// Runs 60 ticks later. If any slot now holds armour, the player loses Speed
					// and leaves Speedy.
					public void run()
					{
						if (player.getInventory().getHelmet() != null || player.getInventory().getChestplate() != null ||
								player.getInventory().getLeggings() != null || player.getInventory().getBoots() != null)
						{
							//Revert the stats
							player.removePotionEffect(PotionEffectType.SPEED);
							Speedy.remove(player);
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 60);
			}
			else
			{
				BukkitRunnable runnable = new BukkitRunnable()
				{
					// Runs 20 ticks (1 second) later and acts only if all four armour slots are
					// empty. Amplifier 0 is Speed I, and a duration of Integer.MAX_VALUE ticks
					// keeps it until the removal above.
					public void run()
					{
						if (player.getInventory().getHelmet() != null || player.getInventory().getChestplate() != null ||
								player.getInventory().getLeggings() != null || player.getInventory().getBoots() != null)
						{
							//The player isn't fully naked
							return;
						}
						else
						{
							//If they're already speedy return
							if (Speedy.contains(player)) return;
							//Apply the speed effect and tell the player using chat
							player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
							Speedy.add(player);
							player.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.AQUA + "The warm breeze feels good without armour, it almost makes you seem lighter!");
							
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 20);
			}
		}
	}

	/**
	 * Right-clicking armour in hand equips it without an inventory click, so the HOT sweating
	 * checks also run from here. The same delays let the armour land in its slot before the slots
	 * are read.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		
		if (item == null) return;
		
		//Get the type of the item they're trying to put on
		Material type = item.getType();
		
		if (Executor.currentWeather.get(player.getWorld()) == null) return;
		if (Executor.currentWeather.get(player.getWorld()) != Weather.HOT && Executor.currentWeather.get(player.getWorld()) != Weather.WARM_BREEZE) return;
		if (!Executor.customWeathers) return;
		
		//Return if the item being equipped is not a piece of armour
		if (type != Material.LEATHER_HELMET && type != Material.CHAINMAIL_HELMET && type != Material.IRON_HELMET &&
				type != Material.DIAMOND_HELMET && type != Material.GOLD_HELMET && type != Material.LEATHER_CHESTPLATE &&
				type != Material.CHAINMAIL_CHESTPLATE && type != Material.IRON_CHESTPLATE && type != Material.DIAMOND_CHESTPLATE &&
				type != Material.GOLD_CHESTPLATE && type != Material.LEATHER_LEGGINGS && type != Material.CHAINMAIL_LEGGINGS &&
				type != Material.IRON_LEGGINGS && type != Material.DIAMOND_LEGGINGS && type != Material.GOLD_LEGGINGS &&
				type != Material.LEATHER_BOOTS && type != Material.CHAINMAIL_BOOTS && type != Material.IRON_BOOTS &&
				type != Material.DIAMOND_BOOTS && type != Material.GOLD_BOOTS)
			return;
		
		
		if (Executor.currentWeather.get(player.getWorld()) == Weather.HOT)
		{
			//If the player is already sweating
			if (Sweating.contains(player))
			{
				//Wait a few seconds for them to take the item off then if the item has been taken off, return the original stats
				BukkitRunnable runnable = new BukkitRunnable()
				{
					public void run()
					{
						if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null ||
								player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null)
						{
							//Revert the stats
							Sweating.remove(player);
							player.removePotionEffect(PotionEffectType.WEAKNESS);
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 100);
			}
			else
			{
				BukkitRunnable runnable = new BukkitRunnable()
				{
					public void run()
					{
						if (player.getInventory().getHelmet() == null || player.getInventory().getChestplate() == null ||
								player.getInventory().getLeggings() == null || player.getInventory().getBoots() == null)
						{
							//The player still doesn't have full armour
							return;
						}
						else
						{
							//If they're already sweating return
							if (Sweating.contains(player)) return;
							//Add them to the sweating list and tell the player using chat
							Sweating.add(player);
							player.sendMessage(ChatColor.GOLD + "[Seasons] You're sweating because your armour is so hot!");
							//Apply the weakness effect
							player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 1));
						}
					}
				};
				runnable.runTaskLater(Executor.plugin, 60);
			}
		}
	}
	
	
	/**
	 * Damages the player by 1 every 20 ticks while the weather stays SCORCHING and either hand
	 * holds one of the listed iron items. Any other outcome removes the player from Scorching and
	 * cancels the timer, so the next iron item warns again.
	 */
	private static void triggerScorch(Player player)
	{
		//Hurt them now with a timer
		BukkitRunnable runnable = new BukkitRunnable()
		{
			public void run()
			{
				//Check whether or not the weather is still scorching
				if (Executor.currentWeather.get(player.getWorld()) != Weather.SCORCHING)
				{
					Scorching.remove(player);
					this.cancel();
					return;
				}
				//Get their item in their hand
				ItemStack item;
				// Only version strings containing 1.10 or 1.11 use getItemInMainHand. Any other
				// string uses getItemInHand.
				if (Executor.version.contains("1.10") || Executor.version.contains("1.11"))
				{
					item = player.getInventory().getItemInMainHand();
				}
				else item = player.getItemInHand();
				
				if (item == null)
				{
					Scorching.remove(player);
					this.cancel();
					return;
				}
				
				// The off hand is tested for null before its getType calls below.
				if (player.getInventory().getItemInOffHand() == null) {
					Scorching.remove(player);
					this.cancel();
					return;
				}
			
				//Check whether or not they're still holding the iron
				if (item.getType() == Material.IRON_BLOCK || item.getType() == Material.IRON_BARDING ||
						item.getType() == Material.IRON_BOOTS || item.getType() == Material.IRON_CHESTPLATE ||
						item.getType() == Material.IRON_DOOR || item.getType() == Material.IRON_HELMET ||
						item.getType() == Material.IRON_INGOT || item.getType() == Material.IRON_LEGGINGS ||
						item.getType() == Material.IRON_TRAPDOOR || item.getType() == Material.IRON_FENCE)
				{
					player.damage(1);
				}
				else
				{
					if (player.getInventory().getItemInOffHand().getType() == Material.IRON_BLOCK
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BARDING
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_BOOTS
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_CHESTPLATE
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_DOOR
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_HELMET
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_INGOT
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_LEGGINGS
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_TRAPDOOR
							|| player.getInventory().getItemInOffHand().getType() == Material.IRON_FENCE)
					{
						player.damage(1);
					}
					else
					{
						Scorching.remove(player);
						this.cancel();
						return;
					}
				}
			}
		};
		// A delay of 0 runs the first damage tick at once. The period of 20 ticks repeats it each
		// second, which is half a heart per second.
		runnable.runTaskTimer(Executor.plugin, 0, 20);
	}
	
}

/*
 * Tests each custom weather's effect on one player by firing Bukkit events and ticking the
 * scheduler. Helpers move the player, place blocks and count messages. Effects that only happen by
 * chance are retried through within. Timing checks rely on each tick() moving every scheduled task
 * forward by one tick.
 */
package uk.co.belrotro.Seasons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class WeatherEffectsTest extends ServerHarness {

	Player alex;
	PlayerInventory inventory;

	/**
	 * Enables the plug-in, sets the weather and joins Alex to the world.
	 */
	void start(String weather) throws Exception {
		enable();
		weather(weather);
		alex = join("Alex");
		inventory = alex.getInventory();
	}

	void weather(String weather) {
		server.dispatchCommand(server.getConsoleSender(), "changeweather world " + weather);
	}

	void fire(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/**
	 * Moves Alex as a server does: the event first, then the player stands there.
	 */
	void move(double x, double z) {
		// Feet are at y 64, so blocks placed at y 63 lie under the player and blocks at y 64
		// surround the player.
		Location to = new Location(world, x, 64, z);
		// The event fires while the player is still at the old spot, and only then is the player
		// moved to the event's target.
		fire(new PlayerMoveEvent(alex, to));
		alex.teleport(to);
	}

	void block(int x, int y, int z, Material type) {
		world.getBlockAt(x, y, z).setType(type);
	}

	/**
	 * For effects with a chance: true once the attempt succeeds within the given number of tries.
	 */
	static boolean within(int tries, BooleanSupplier attempt) {
		// Each failed try has already fired its event and ticked, so side effects from earlier
		// tries add up.
		for (int i = 0; i < tries; i++)
			if (attempt.getAsBoolean())
				return true;
		return false;
	}

	int count(String text) {
		int count = 0;
		for (String message : alex.getMessages())
			if (message.contains(text))
				count++;
		return count;
	}

	boolean has(PotionEffectType type) {
		return alex.hasPotionEffect(type);
	}

	@Test
	void beautifulWeatherRegeneratesUntilItEnds() throws Exception {
		// The second world is made before enable so that the plug-in sets it up too. Its weather
		// stays at the default from enable.
		World other = server.createWorld("other", World.Environment.NORMAL);
		start("rainy");
		weather("beautiful");
		// The player was online when the weather turned beautiful, so regeneration arrives without
		// any ticks.
		assertTrue(has(PotionEffectType.REGENERATION));
		Player bo = server.join("Bo", world);
		Player cy = server.join("Cy", other);
		// A player who joins afterwards gets regeneration on the 60th tick and not before.
		ticks(59);
		assertFalse(bo.hasPotionEffect(PotionEffectType.REGENERATION));
		ticks(1);
		assertTrue(bo.hasPotionEffect(PotionEffectType.REGENERATION));
		weather("rainy");
		// After 100 ticks of rain, regeneration is gone from both overworld players.
		ticks(100);
		assertFalse(has(PotionEffectType.REGENERATION));
		assertFalse(bo.hasPotionEffect(PotionEffectType.REGENERATION));
		// The other world's beautiful day goes on, and its end takes its own players' regeneration.
		assertTrue(cy.hasPotionEffect(PotionEffectType.REGENERATION));
		// The other world's beautiful weather is ended by a command that names that world.
		server.dispatchCommand(server.getConsoleSender(), "changeweather other rainy");
		ticks(100);
		assertFalse(cy.hasPotionEffect(PotionEffectType.REGENERATION));
	}

	@Test
	void breezyWeatherBlowsHelmetsOffAndSpeedsPlayersUp() throws Exception {
		start("breezy");
		inventory.setHelmet(new ItemStack(Material.LEATHER_HELMET));
		// Each try clicks with a helmet and then waits 20 ticks for the wind's chance to take the
		// helmet off.
		assertTrue(within(100, () -> {
			fire(new InventoryClickEvent(alex, new ItemStack(Material.LEATHER_HELMET)));
			ticks(20);
			return inventory.getHelmet() == null;
		}));
		// With room in the inventory, the helmet goes into it rather than onto the ground.
		assertTrue(inventory.contains(Material.LEATHER_HELMET));
		assertEquals("§6[Seasons] Oh my, the wind blew your hat off!", last(alex));

		// With a full inventory the blown-off helmet lands on the ground.
		inventory.setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		// Slots 0 to 35 are the 36 storage slots, so every one is now full.
		for (int slot = 0; slot < 36; slot++)
			inventory.setItem(slot, new ItemStack(Material.CHAINMAIL_HELMET));
		assertTrue(within(100, () -> {
			fire(new PlayerInteractEvent(alex, inventory.getItemInMainHand()));
			ticks(20);
			return inventory.getHelmet() == null;
		}));
		// The world has no other entities, so the first one must be the dropped helmet.
		assertEquals(Material.CHAINMAIL_HELMET, ((Item) world.getEntities().get(0)).getItemStack().getType());

		// The clock is held before dusk, whose night would end the breeze. The boost lasts 400
		// ticks, so looking every 100 ticks sees each minute's chance.
		assertTrue(within(1200, () -> {
			// Setting the clock back to 0 on every try keeps dusk, and the night that ends the
			// breeze, from arriving across up to 1200 tries.
			world.setTime(0);
			ticks(100);
			return has(PotionEffectType.SPEED);
		}));
		assertTrue(last(alex).contains("The wind makes you feel faster as you move!"));
	}

	@Test
	void chillyWaterHurtsAndWarnsAtMostEveryFiveSeconds() throws Exception {
		start("chilly");
		// Still water at foot height, so move(3.5, 0.5) places the player inside it.
		block(3, 64, 0, Material.STATIONARY_WATER);
		assertTrue(within(100, () -> {
			move(3.5, 0.5);
			return alex.getHealth() < 20;
		}));
		// One hit takes exactly half a heart, from 20 to 19.5.
		assertEquals(19.5, alex.getHealth());
		assertTrue(last(alex).contains("The water is freezing!"));
		assertTrue(within(100, () -> {
			move(3.5, 0.5);
			return alex.getHealth() < 19.5;
		}));
		// The second hit comes within the five seconds, so it deals damage without a second
		// warning.
		assertEquals(1, count("The water is freezing!"));
		// 100 ticks is five seconds at 20 ticks a second, so the next hit warns again.
		ticks(100);
		assertTrue(within(100, () -> {
			move(3.5, 0.5);
			return alex.getHealth() < 19;
		}));
		assertEquals(2, count("The water is freezing!"));
	}

	@Test
	void rainyFarmlandSlowsUntilThePlayerIsOffIt() throws Exception {
		start("rainy");
		// Farmland under the player's feet at the spot move(0.5, 0.5) goes to.
		block(0, 63, 0, Material.SOIL);
		move(0.5, 0.5);
		assertTrue(has(PotionEffectType.SLOW));
		assertTrue(last(alex).contains("The mud is sticking to your feet"));
		ticks(40);
		assertTrue(has(PotionEffectType.SLOW));
		// Moving to x 5.5 leaves the farmland, and within 40 ticks the slowness is taken away.
		move(5.5, 0.5);
		ticks(40);
		assertFalse(has(PotionEffectType.SLOW));
	}

	@Test
	void scorchingIronAndSandHurt() throws Exception {
		start("scorching");
		inventory.setItem(1, new ItemStack(Material.IRON_INGOT));
		// The event fires before the held slot changes, as on a server, so the listener has to
		// check the hand later.
		fire(new PlayerItemHeldEvent(alex, 1));
		inventory.setHeldItemSlot(1);
		assertTrue(last(alex).contains("You feel the iron getting very hot"));
		// Holding iron does no harm for the first 100 ticks, then costs one heart by tick 121.
		ticks(100);
		assertEquals(20, alex.getHealth());
		ticks(21);
		assertEquals(18, alex.getHealth());
		// Slot 0 is empty, so after switching to it there is no further burn over the next 40
		// ticks.
		fire(new PlayerItemHeldEvent(alex, 0));
		inventory.setHeldItemSlot(0);
		ticks(40);
		assertEquals(18, alex.getHealth());

		// A second iron click while scorched starts no second burn.
		fire(new InventoryClickEvent(alex, new ItemStack(Material.IRON_BLOCK)));
		assertTrue(last(alex).contains("That iron is getting very hot, don't touch it!"));
		// A second iron click while still burning starts no second burn, which the loss of only
		// one more heart (18 to 16) shows.
		fire(new InventoryClickEvent(alex, new ItemStack(Material.IRON_BLOCK)));
		inventory.setHeldItemSlot(1);
		ticks(121);
		assertEquals(16, alex.getHealth());
		inventory.setHeldItemSlot(0);
		ticks(20);

		// Sand under the player's feet, which burns only by chance, so the move is retried.
		block(0, 63, 0, Material.SAND);
		assertTrue(within(500, () -> {
			move(0.5, 0.5);
			return alex.getHealth() < 16;
		}));
		assertTrue(last(alex).contains("The sand is burning your feet"));
	}

	@Test
	void hotArmourMakesTheWearerSweatUntilAPieceComesOff() throws Exception {
		start("hot");
		inventory.setHelmet(new ItemStack(Material.GOLD_HELMET));
		inventory.setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
		inventory.setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		// The boots click is fired before the boots are put on, so all four armour pieces are worn
		// by the time the task checks.
		fire(new PlayerInteractEvent(alex, new ItemStack(Material.IRON_BOOTS)));
		inventory.setBoots(new ItemStack(Material.IRON_BOOTS));
		ticks(60);
		assertTrue(has(PotionEffectType.WEAKNESS));
		assertTrue(last(alex).contains("You're sweating because your armour is so hot!"));
		// Taking off one piece is enough for the weakness to go within 100 ticks.
		fire(new InventoryClickEvent(alex, inventory.getBoots()));
		inventory.setBoots(null);
		ticks(100);
		assertFalse(has(PotionEffectType.WEAKNESS));
	}

	@Test
	void warmBreezeSpeedsUpPlayersWithoutArmour() throws Exception {
		start("warm");
		inventory.setHelmet(new ItemStack(Material.LEATHER_HELMET));
		// The helmet was the only armour, so after this click the player wears none.
		fire(new InventoryClickEvent(alex, inventory.getHelmet()));
		inventory.setHelmet(null);
		ticks(20);
		assertTrue(has(PotionEffectType.SPEED));
		assertTrue(last(alex).contains("The warm breeze feels good without armour"));
		// Putting a chestplate back on takes the speed away within 60 ticks.
		fire(new InventoryClickEvent(alex, new ItemStack(Material.LEATHER_CHESTPLATE)));
		inventory.setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
		ticks(60);
		assertFalse(has(PotionEffectType.SPEED));
	}

	@Test
	void coldIsEasedByHotItemsAndStew() throws Exception {
		start("cold");
		ItemStack rod = new ItemStack(Material.BLAZE_ROD);
		// The pick-up event fires before the rod reaches the inventory, yet the resistance is
		// given at once.
		fire(new PlayerPickupItemEvent(alex, new Item(rod)));
		inventory.addItem(rod);
		assertTrue(has(PotionEffectType.DAMAGE_RESISTANCE));
		assertTrue(last(alex).contains("The heat from that item warms you"));
		// The slot is emptied first, so on the drop the player no longer holds anything warm and
		// loses the resistance at once.
		inventory.setItem(0, null);
		fire(new PlayerDropItemEvent(alex, new Item(rod)));
		assertFalse(has(PotionEffectType.DAMAGE_RESISTANCE));

		// Once the cold is over, the next pick-up takes the warmth away.
		fire(new PlayerPickupItemEvent(alex, new Item(rod)));
		inventory.addItem(rod);
		// Outside the cold, the next pick-up of any item takes the warmth away even though the rod
		// is still held.
		weather("rainy");
		fire(new PlayerPickupItemEvent(alex, new Item(new ItemStack(Material.IRON_INGOT))));
		assertFalse(has(PotionEffectType.DAMAGE_RESISTANCE));
		// The cold is brought back before the stew, since the stew's warmth is tested under cold
		// weather.
		weather("cold");

		fire(new PlayerItemConsumeEvent(alex, new ItemStack(Material.MUSHROOM_SOUP)));
		assertTrue(has(PotionEffectType.REGENERATION));
		assertTrue(last(alex).contains("You feel warmed from the stew"));
	}

	@Test
	void stormsStopRegenerationAndCurrentsSlowSwimmers() throws Exception {
		start("stormy");
		// Three attempts to heal, 200 ticks apart, are all cancelled. The warning is given at
		// ticks 0 and 400 but not at 200, so its cooldown is longer than 200 ticks and no more
		// than 400.
		for (int warnings : new int[] { 1, 1, 2 }) {
			EntityRegainHealthEvent regain = new EntityRegainHealthEvent(alex);
			fire(regain);
			assertTrue(regain.isCancelled());
			assertEquals(warnings, count("you cannot regenerate!"));
			ticks(200);
		}

		// Flowing water at foot height, not still water, is what brings the current.
		block(0, 64, 0, Material.WATER);
		move(0.5, 0.5);
		assertTrue(has(PotionEffectType.SLOW));
		assertTrue(last(alex).contains("There is a strange but powerful current pulling against you!"));
		ticks(20);
		assertTrue(has(PotionEffectType.SLOW));
		// Leaving the water takes the slowness away within 20 ticks.
		move(5.5, 0.5);
		ticks(20);
		assertFalse(has(PotionEffectType.SLOW));
		move(0.5, 0.5);
		// The player stands back in the water, but once the storm gives way to cold the slowness
		// goes within 40 ticks.
		weather("cold");
		ticks(40);
		assertFalse(has(PotionEffectType.SLOW));
	}

	@Test
	void frostbiteLastsWhileFreezingOrSnowy() throws Exception {
		start("rainy");
		// Snow is set after the join so that the frostbite reaches this player, and the single
		// frost message below shows it came only once.
		weather("snowy");
		assertTrue(has(PotionEffectType.SLOW));
		assertTrue(last(alex).contains("Beautiful white flakes fall"));
		assertEquals(1, count("The frost bites at your skin"));
		// Changing from snowy to freezing keeps the slowness, because the 100-tick poll accepts
		// either weather.
		weather("freezing");
		ticks(100);
		assertTrue(has(PotionEffectType.SLOW));
		// Cold is neither freezing nor snowy, so the next poll, within 100 ticks, takes the
		// slowness away.
		weather("cold");
		ticks(100);
		assertFalse(has(PotionEffectType.SLOW));
	}
}

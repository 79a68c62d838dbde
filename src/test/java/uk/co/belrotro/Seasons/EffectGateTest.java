/*
 * Checks the join greeting, and that long potion effects are stripped when a player joins or when
 * a reload command passes through the console. giveEffects adds WEAKNESS for 12000 ticks and SPEED
 * for 11999, so assertSwept shows exactly where the cut falls: 12000 is removed and 11999 is kept.
 */
package uk.co.belrotro.Seasons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class EffectGateTest extends ServerHarness {

	void giveEffects(Player player) {
		player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 12000, 0));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 11999, 0));
	}

	void assertSwept(Player player) {
		assertFalse(player.hasPotionEffect(PotionEffectType.WEAKNESS));
		assertTrue(player.hasPotionEffect(PotionEffectType.SPEED));
	}

	@Test
	void aJoiningPlayerIsGreetedAndLongEffectsAreSweptOnJoinAndReload() throws Exception {
		enable();
		Player alex = server.join("Alex", world);
		// The greeting puts the season, weather and day in bold yellow between gold text.
		assertEquals("§6[Seasons] Welcome! Your world is currently in §e§lSpring§6, the weather is §e§lBeautiful§6 and today is §e§lDay 1§6!",
				alex.getMessages().get(0));

		giveEffects(alex);
		// The join event is fired again for a player who is already online, so the sweep runs on
		// every join, not only the first.
		server.getPluginManager().callEvent(new PlayerJoinEvent(alex));
		assertSwept(alex);

		giveEffects(alex);
		// Text that merely contains "reload" does not trigger the sweep.
		server.getPluginManager().callEvent(new ServerCommandEvent("say reload"));
		assertTrue(alex.hasPotionEffect(PotionEffectType.WEAKNESS));
		server.getPluginManager().callEvent(new ServerCommandEvent("/reload"));
		assertSwept(alex);

		// The console's own reload command comes without a slash.
		giveEffects(alex);
		// The console's reload also sweeps, both with and without the leading slash.
		server.getPluginManager().callEvent(new ServerCommandEvent("reload"));
		assertSwept(alex);
	}
}

/*
 * Runs the plug-in's commands through Server.dispatchCommand on a fresh server per test and checks
 * both the reply text and the per-world maps in Executor. It covers the info command from the
 * console and from a player outside the overworld, successful season, weather and day changes, and
 * a table of refused commands. The refusals must leave the overworld at its enable defaults. One
 * permission turns out to cover two commands.
 */
package uk.co.belrotro.Seasons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import uk.co.belrotro.Seasons.Global.Season;
import uk.co.belrotro.Seasons.Global.Weather;

class CommandsTest extends ServerHarness {

	@Test
	void seasonsAnswersTheConsoleAndAPlayerOutsideTheOverworld() throws Exception {
		// No config lines, so the plug-in starts from an empty data folder.
		enable();
		server.dispatchCommand(server.getConsoleSender(), "seasons");
		// The console gets only the one version line, where the nether player below gets three.
		assertEquals(1, server.getConsoleSender().getMessages().size());
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Seasons v1.0"));

		// server.join keeps whatever the player was sent on joining, so the count of three covers
		// every message this player has.
		Player bo = server.join("Bo", server.getWorld("world_nether"));
		server.dispatchCommand(bo, "seasons");
		assertEquals(3, bo.getMessages().size());
		assertTrue(bo.getMessages().get(1).contains("not affected by seasons"));
		assertTrue(bo.getMessages().get(2).contains("not affected by weathers"));
	}

	@Test
	void changeSeasonTellsThePlayersInThatWorld() throws Exception {
		enable();
		Player alex = join("Alex");
		Player bo = join("Bo");
		Player cy = server.join("Cy", server.getWorld("world_nether"));
		// The attachment grants only the season permission, which is enough for the short form of
		// changeseason.
		alex.addAttachment(Executor.plugin, "seasons.change.season", true);
		server.dispatchCommand(alex, "changeseason autumn");
		assertEquals(Season.AUTUMN, Executor.currentSeason.get(world));
		// The exact reply is the gold prefix (ChatColor.GOLD's section-sign code) followed by
		// green text.
		assertTrue(alex.getMessages().contains("§6[Seasons] §aChanged the season for your world!"));
		assertTrue(last(bo).contains("Autumn is here!"));
		// The list is empty even though server.join kept everything, so a player joining the
		// nether is not greeted, and the season news reaches only the changed world's players.
		assertTrue(cy.getMessages().isEmpty());
	}

	@Test
	void changeWeatherStartsItsEffectsAndTellsThePlayers() throws Exception {
		enable();
		Player alex = join("Alex");
		// The console has to name the world, because the short form is for players only.
		server.dispatchCommand(server.getConsoleSender(), "changeweather world freezing");
		assertEquals(Weather.FREEZING, Executor.currentWeather.get(world));
		assertTrue(last(alex).contains("everything is Freezing!"));
		// Freezing gives slowness to the players already in the world at once, through
		// WinterEffects.initialFrostbite.
		assertTrue(alex.hasPotionEffect(PotionEffectType.SLOW));
	}

	@Test
	void changeDaySetsTheDayCounter() throws Exception {
		enable();
		Player alex = join("Alex");
		// Op status, not an attachment, is what lets this player change the day.
		alex.setOp(true);
		server.dispatchCommand(alex, "changeday 5");
		// The map holds Integer values, so the expected value is boxed to compare like with like.
		assertEquals(Integer.valueOf(5), Executor.currentDay.get(world));
		assertTrue(last(alex).contains("You artificially changed the day of your world!"));
	}

	@Test
	void refusedCommandsChangeNothing() throws Exception {
		enable();
		Player alex = join("Alex");
		Player bo = join("Bo");
		// This player has only the weather permission, which makes the last check in this test
		// meaningful.
		bo.addAttachment(Executor.plugin, "seasons.change.weather", true);
		CommandSender console = server.getConsoleSender();
		// Each row gives a sender, a command line, and text that the sender's newest reply must
		// contain. The rows cover a missing permission, missing arguments, an unknown season or
		// weather, a day that is not a number, an unknown world, the nether and end, and the
		// console using the player-only short form.
		Object[][] refusals = {
				{ alex, "changeseason summer", "You do not have permission" },
				{ alex, "changeweather rainy", "You do not have permission" },
				{ alex, "changeday 3", "You do not have permission" },
				{ bo, "changeday 3", "You do not have permission" },
				{ bo, "changeseason", "Insufficient Arguments" },
				{ console, "changeweather", "Insufficient Arguments" },
				{ console, "changeday", "Insufficient Arguments" },
				{ bo, "changeseason monsoon", "does not match any we know of" },
				{ console, "changeseason world monsoon", "does not match any we know of" },
				{ bo, "changeweather sunny", "We do not recognise the weather" },
				{ console, "changeweather world sunny", "We do not recognise the weather" },
				{ console, "changeday world ten", "did not input a valid number" },
				{ console, "changeseason mars summer", "doesn't seem to exist" },
				{ console, "changeweather mars rainy", "does not seem to exist" },
				{ console, "changeday mars 3", "does not seem to exist" },
				{ console, "changeseason world_nether summer", "not affected by Seasons" },
				{ console, "changeweather world_the_end rainy", "not affected by custom weathers" },
				{ console, "changeday world_nether 3", "not affected by Seasons" },
				{ console, "changeseason summer", "Only players can use the shorter command" },
				{ console, "changeweather rainy", "Only players can use the shorter command" },
				{ console, "changeday 3", "Only players can use the shorter command" } };
		for (Object[] refusal : refusals) {
			CommandSender sender = (CommandSender) refusal[0];
			server.dispatchCommand(sender, (String) refusal[1]);
			// Console replies come from the console's own list, because last() only reads a
			// Player's messages.
			String answer = sender == console ? server.getConsoleSender().getMessages().get(server.getConsoleSender().getMessages().size() - 1) : last((Player) sender);
			// On failure, the message shows the command line together with the reply that was
			// actually given.
			assertTrue(answer.contains((String) refusal[2]), refusal[1] + ": " + answer);
		}
		// Day 1, SPRING and BEAUTIFUL are the values a fresh world gets at enable, so none of the
		// refused commands wrote anything.
		assertEquals(Integer.valueOf(1), Executor.currentDay.get(world));
		assertEquals(Season.SPRING, Executor.currentSeason.get(world));
		assertEquals(Weather.BEAUTIFUL, Executor.currentWeather.get(world));

		// The weather permission alone also allows season changes.
		server.dispatchCommand(bo, "changeseason summer");
		// The season changes even though this player holds only seasons.change.weather, while the
		// first row shows that a player with neither permission is refused.
		assertEquals(Season.SUMMER, Executor.currentSeason.get(world));
	}
}

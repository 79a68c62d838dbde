/*
 * Checks enable and disable. Enable gives only the overworld a default day, season and weather and
 * writes the default config keys. The season command reports that state. Disable saves each
 * world's values to config.yml, the next enable reads them back, and unknown stored names are
 * replaced with defaults.
 */
package uk.co.belrotro.Seasons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import uk.co.belrotro.Seasons.Global.Season;
import uk.co.belrotro.Seasons.Global.Weather;

class ExecutorTest extends ServerHarness {

	@Test
	void enableSetsUpAFreshWorldAndSeasonReportsIt() throws Exception {
		enable();
		assertEquals(Integer.valueOf(1), Executor.currentDay.get(world));
		assertEquals(Season.SPRING, Executor.currentSeason.get(world));
		assertEquals(Weather.BEAUTIFUL, Executor.currentWeather.get(world));
		// The nether and the end get no entries at all, which is why commands aimed at them report
		// that they are not affected.
		assertFalse(Executor.currentDay.containsKey(server.getWorld("world_nether")));
		assertFalse(Executor.currentDay.containsKey(server.getWorld("world_the_end")));
		// Enable writes the defaults to config.yml when the data folder is empty.
		assertTrue(configText().contains("Days-Per-Season: 10"));
		assertTrue(configText().contains("Custom-Weathers: true"));

		Player alex = join("Alex");
		server.dispatchCommand(alex, "season");
		List<String> lines = alex.getMessages();
		assertEquals(4, lines.size());
		assertTrue(lines.get(0).contains("Seasons v1.0") && lines.get(0).contains("created by Norwin"));
		assertTrue(lines.get(1).contains("Spring"));
		assertTrue(lines.get(2).contains("Beautiful"));
		assertTrue(lines.get(3).contains("Day 1"));

		// The beautiful-day effect started at enable takes the regeneration away once the weather changes.
		ticks(60);
		assertTrue(alex.hasPotionEffect(PotionEffectType.REGENERATION));
		server.dispatchCommand(server.getConsoleSender(), "changeweather world rainy");
		// 100 ticks are enough for the effect's task to notice that the weather has changed and
		// take the regeneration away.
		ticks(100);
		assertFalse(alex.hasPotionEffect(PotionEffectType.REGENERATION));
	}

	@Test
	void disableWritesEachWorldAndTheNextEnableReadsItBack() throws Exception {
		enable();
		server.dispatchCommand(server.getConsoleSender(), "changeday world 7");
		server.dispatchCommand(server.getConsoleSender(), "changeseason world winter");
		server.dispatchCommand(server.getConsoleSender(), "changeweather world snowy");
		server.disablePlugin();
		// The saved block sits under the world's name, indented by two spaces, in the order Day,
		// Season, Weather.
		assertTrue(configText().contains("world:\n  Day: 7\n  Season: WINTER\n  Weather: SNOWY"));

		// newServer empties the static maps and builds a new server but keeps the same @TempDir
		// folder, so the saved config.yml is still there to read.
		newServer();
		enable();
		assertEquals(Integer.valueOf(7), Executor.currentDay.get(world));
		assertEquals(Season.WINTER, Executor.currentSeason.get(world));
		assertEquals(Weather.SNOWY, Executor.currentWeather.get(world));
	}

	@Test
	void enableRepairsAnUnknownSeasonOrWeather() throws Exception {
		// The day is kept as it is, while an unknown season name and the NIGHT weather are
		// replaced with SPRING and BEAUTIFUL.
		enable("world:", "  Day: 4", "  Season: Monsoon", "  Weather: NIGHT");
		assertEquals(Integer.valueOf(4), Executor.currentDay.get(world));
		assertEquals(Season.SPRING, Executor.currentSeason.get(world));
		assertEquals(Weather.BEAUTIFUL, Executor.currentWeather.get(world));
	}
}

/*
 * Moves the overworld clock to just before dawn or dusk, then ticks the scheduler so the plug-in's
 * clock watcher reacts. The tests check day counting, the season rollover, nightfall, and the
 * weather rolled after dawn. Each tick moves every world's time on by one before due tasks run, so
 * a watcher that polls every 50 ticks sees the new hour within one call.
 */
package uk.co.belrotro.Seasons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import uk.co.belrotro.Seasons.Global.Season;
import uk.co.belrotro.Seasons.Global.Weather;

class DayCycleTest extends ServerHarness {

	/**
	 * Lets the clock watcher, which polls every 50 ticks, see the dawn.
	 */
	void dawn() {
		// This starts 100 ticks before the 24000-tick day ends, so 50 ticks give the watcher a
		// poll while the clock is still inside that last stretch.
		world.setTime(23900);
		ticks(50);
	}

	void dusk() {
		// After dusk the test below expects the clock to end up between 13100 and 13199.
		world.setTime(12900);
		ticks(50);
	}

	@Test
	void aSeasonLastsDaysPerSeasonDaysAndEveryPlayerIsTold() throws Exception {
		enable("Days-Per-Season: 3");
		Player alex = join("Alex");
		Player bo = join("Bo");
		// A fresh world starts on day 1, so the first dawn makes day 2.
		dawn();
		assertEquals(Integer.valueOf(2), Executor.currentDay.get(world));
		assertTrue(world.getTime() < 200);
		dawn();
		assertEquals(Integer.valueOf(3), Executor.currentDay.get(world));
		assertEquals(Season.SPRING, Executor.currentSeason.get(world));
		// Dawn on day 3 of a season with three days starts the next season on day 1, and two more
		// dawns bring it back to day 3. The list ends on SPRING, so it checks that winter wraps
		// round to spring.
		for (Season next : new Season[] { Season.SUMMER, Season.AUTUMN, Season.WINTER, Season.SPRING }) {
			dawn();
			assertEquals(next, Executor.currentSeason.get(world));
			assertEquals(Integer.valueOf(1), Executor.currentDay.get(world));
			assertTrue(alex.getMessages().contains("§6[Seasons] " + next.getMessage()));
			assertTrue(bo.getMessages().contains("§6[Seasons] " + next.getMessage()));
			dawn();
			dawn();
		}
	}

	@Test
	void duskBringsTheNight() throws Exception {
		enable();
		Player alex = join("Alex");
		dusk();
		assertEquals(Weather.NIGHT, Executor.currentWeather.get(world));
		assertTrue(world.getTime() >= 13100 && world.getTime() < 13200);
		assertTrue(last(alex).contains("As the moon rises"));
	}

	@Test
	void aHundredTicksAfterDawnTheSeasonRollsOneOfItsWeathers() throws Exception {
		// With 1000 days per season, the ten dawns per season below never roll the season on by
		// themselves.
		enable("Days-Per-Season: 1000");
		Player alex = join("Alex");
		// The rows are looked up by Season.ordinal(), so they must follow the enum's declaration
		// order.
		List<List<Weather>> allowed = Arrays.asList(
				Arrays.asList(Weather.BEAUTIFUL, Weather.BREEZY, Weather.CHILLY, Weather.RAINY),
				Arrays.asList(Weather.BEAUTIFUL, Weather.SCORCHING, Weather.HOT, Weather.WARM_BREEZE),
				Arrays.asList(Weather.BREEZY, Weather.COLD, Weather.RAINY, Weather.STORMY),
				Arrays.asList(Weather.FREEZING, Weather.COLD, Weather.SNOWY, Weather.RAINY));
		for (Season season : Season.values()) {
			server.dispatchCommand(server.getConsoleSender(), "changeseason world " + season);
			for (int i = 0; i < 10; i++) {
				// Dusk then dawn leaves the weather at NIGHT, and the season's weather is rolled
				// only 100 ticks after dawn.
				dusk();
				dawn();
				assertEquals(Weather.NIGHT, Executor.currentWeather.get(world));
				ticks(100);
				Weather weather = Executor.currentWeather.get(world);
				assertTrue(allowed.get(season.ordinal()).contains(weather), season + " rolled " + weather);
				// Rain, storm and snow all turn the world's storm on, but only STORMY brings
				// thunder.
				assertEquals(weather == Weather.RAINY || weather == Weather.STORMY || weather == Weather.SNOWY, world.hasStorm());
				assertEquals(weather == Weather.STORMY, world.isThundering());
				assertEquals("§6[Seasons] " + weather.getMessage(), last(alex));
			}
		}
	}

	@Test
	void withoutCustomWeathersNothingIsRolledOrChanged() throws Exception {
		enable("Custom-Weathers: false");
		server.dispatchCommand(server.getConsoleSender(), "changeweather world rainy");
		// get(0) is safe because the console had been sent nothing before this reply.
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Custom Weathers have been disabled"));
		assertEquals(Weather.BEAUTIFUL, Executor.currentWeather.get(world));
		dawn();
		// 150 ticks is more than the 100-tick delay after dawn, so a roll would have happened by
		// now if one were going to.
		ticks(150);
		assertEquals(Weather.BEAUTIFUL, Executor.currentWeather.get(world));
	}
}

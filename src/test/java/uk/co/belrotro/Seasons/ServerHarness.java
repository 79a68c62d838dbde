package uk.co.belrotro.Seasons;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts a stand-in server per test with the plug-in's data folder in a temporary folder. The
 * plug-in's static maps are emptied first, as a new server process would have them.
 */
abstract class ServerHarness {

	@TempDir
	File folder;
	Server server;
	World world;

	@BeforeEach
	void newServer() {
		// The maps are static and keyed by the last server's World objects, so without this one
		// test's state would leak into the next.
		Executor.currentDay.clear();
		Executor.currentSeason.clear();
		Executor.currentWeather.clear();
		server = new Server();
		// Each Server makes new World objects, so the world is looked up again.
		world = server.getWorld("world");
	}

	/**
	 * Writes the given config.yml lines (none for a fresh data folder) and enables the plug-in.
	 */
	void enable(String... config) throws Exception {
		// With no lines, no file is written and the plug-in writes its defaults.
		if (config.length > 0)
			Files.write(configFile().toPath(), String.join("\n", config).getBytes(StandardCharsets.UTF_8));
		server.loadPlugin(folder);
	}

	File configFile() {
		return new File(folder, "config.yml");
	}

	String configText() throws IOException {
		return new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
	}

	void ticks(int count) {
		for (int i = 0; i < count; i++)
			server.tick();
	}

	/**
	 * Joins a player to the world and forgets the join greeting.
	 */
	Player join(String name) {
		Player player = server.join(name, world);
		player.getMessages().clear();
		return player;
	}

	static String last(Player player) {
		// This throws if the player has no messages.
		return player.getMessages().get(player.getMessages().size() - 1);
	}
}

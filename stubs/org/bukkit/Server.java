// Stand-in for the Minecraft server (1.11), used only to build, test and try the plug-in.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One server with the worlds world, world_nether and world_the_end, its online players, one
 * plug-in loaded from plugin.yml on the classpath, and a scheduler driven by tick().
 */
public class Server {

	private final Logger logger = Logger.getLogger("Minecraft");
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;

	public Server() {
		createWorld("world", World.Environment.NORMAL);
		createWorld("world_nether", World.Environment.NETHER);
		createWorld("world_the_end", World.Environment.THE_END);
		Bukkit.setServer(this);
	}

	/**
	 * Loads one more world, as a server with several worlds does.
	 */
	public World createWorld(String name, World.Environment environment) {
		// Bukkit's createWorld takes a WorldCreator, but this one only adds a World with the given
		// name and environment.
		World world = new World(name, environment);
		worlds.add(world);
		return world;
	}

	public String getVersion() {
		return "stand-in (MC: 1.11.2)";
	}

	public Logger getLogger() {
		return logger;
	}

	public List<World> getWorlds() {
		return Collections.unmodifiableList(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds)
			if (world.getName().equals(name))
				return world;
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableList(players);
	}

	public Player getPlayer(String name) {
		// This matches only the exact name, ignoring case, whereas Bukkit's getPlayer also accepts
		// a name prefix.
		for (Player player : players)
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Loads the plug-in that plugin.yml names, with the given data folder (plugins/<name>/ when
	 * null), and enables it.
	 */
	public void loadPlugin(File dataFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (String name : description.getCommands().keySet())
			commands.put(name, new PluginCommand());
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, dataFolder != null ? dataFolder : new File("plugins", description.getName()));
		plugin.onEnable();
	}

	/**
	 * Disables the plug-in, then drops its listeners and tasks as a server does.
	 */
	public void disablePlugin() {
		plugin.onDisable();
		pluginManager.clearPlugins();
		scheduler.cancelAllTasks();
	}

	/**
	 * Connects a player at the spawn of the world and fires the join event.
	 */
	public Player join(String name, World world) {
		Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * Runs a plug-in command line (a leading / is dropped) as the sender.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/**
	 * One tick: every world's clock moves on by one, then the tasks that are due run.
	 */
	public void tick() {
		for (World world : worlds)
			world.setTime(world.getTime() + 1);
		scheduler.mainThreadHeartbeat();
	}
}

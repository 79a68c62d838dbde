package uk.co.belrotro.Seasons;

import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import uk.co.belrotro.Seasons.Commands.ChangeDayCommand;
import uk.co.belrotro.Seasons.Commands.ChangeSeasonCommand;
import uk.co.belrotro.Seasons.Commands.ChangeWeatherCommand;
import uk.co.belrotro.Seasons.Commands.SeasonCommand;
import uk.co.belrotro.Seasons.Global.EffectGate;
import uk.co.belrotro.Seasons.Global.Season;
import uk.co.belrotro.Seasons.Global.SeasonChanger;
import uk.co.belrotro.Seasons.Global.Weather;
import uk.co.belrotro.Seasons.WeatherEffects.AutumnEffects;
import uk.co.belrotro.Seasons.WeatherEffects.SpringEffects;
import uk.co.belrotro.Seasons.WeatherEffects.SummerEffects;
import uk.co.belrotro.Seasons.WeatherEffects.WinterEffects;

/**
 * Plugin entry point; per-world season, day and weather live in the static maps below and are only
 * written to config on disable.
 */
public class Executor extends JavaPlugin {

    public static Logger logger;
    public static Plugin plugin;
    public static String version;
    public static int daysPerSeason;
    public static boolean customWeathers;

    // Tracked Values
    public static HashMap<World, Season> currentSeason = new HashMap<>(); // The current Season of each world
    /**
     * Only overworld-type worlds loaded at enable get entries here, so a null lookup means the
     * world is not tracked.
     */
    public static HashMap<World, Integer> currentDay = new HashMap<>(); // The day each world is on
    public static HashMap<World, Weather> currentWeather = new HashMap<>(); // The weather each world is under

    public void onEnable() { // On creation

        logger = Bukkit.getLogger();
        plugin = this;
        version = Bukkit.getServer().getVersion();

        // Uses non-short-circuit |, so all three checks always run; it only logs and changes no
        // behaviour.
        if (version.contains("1.9") | version.contains("1.10") | version.contains("1.11")) {
            logger.info("Detected version " + version + " and adapting to support!");
        }

        logger.info("[Seasons] Connected to your console for all your information needs!");
        getConfig().options().copyDefaults(true);
        saveConfig();
        // copyDefaults plus saveConfig first writes any missing default keys, so these reads see
        // defaults when the file lacked them.
        daysPerSeason = getConfig().getInt("Days-Per-Season");
        customWeathers = getConfig().getBoolean("Custom-Weathers");

        for (World w : Bukkit.getWorlds()) {
            // Nether and End worlds are skipped and never enter the maps, which the commands
            // report as not affected.
            if (!w.getEnvironment().equals(World.Environment.NETHER) && !w.getEnvironment().equals(World.Environment.THE_END)) {
                // Each check runs on its own, so a fresh world gets Day 1, Spring and Beautiful in
                // one enable and an unknown season or weather is repaired.
                if (getConfig().get(w.getName() + ".Day") == null) { // If non existent, creates a default world setup
                    getConfig().set(w.getName() + ".Day", 1);
                    saveConfig();
                }
                if (getConfig().getString(w.getName() + ".Season") == null) {
                    getConfig().set(w.getName() + ".Season", "Spring");
                    saveConfig();
                }
                if (getConfig().getString(w.getName() + ".Weather") == null) {
                    getConfig().set(w.getName() + ".Weather", "Beautiful");
                    saveConfig();
                }
                if (Weather.getWeather(getConfig().getString(w.getName() + ".Weather")) == null) {
                    getConfig().set(w.getName() + ".Weather", "Beautiful");
                    saveConfig();
                }
                if (Season.getSeason(getConfig().getString(w.getName() + ".Season")) == null) {
                    getConfig().set(w.getName() + ".Season", "Spring");
                    saveConfig();
                }
                currentSeason.put(w, Season.getSeason(getConfig().getString(w.getName() + ".Season")));
                currentDay.put(w, getConfig().getInt(w.getName() + ".Day"));
                currentWeather.put(w, Weather.getWeather(getConfig().getString(w.getName() + ".Weather")));
            }
        }
        // Applies the effects of beautiful or breezy weather to the loaded worlds on startup
        for (World w : currentWeather.keySet()) {
            // Only beautiful and breezy weather get startup effects; other weathers are left to
            // their own handlers.
            if (currentWeather.get(w) == Weather.BEAUTIFUL) {
                SpringEffects.beautifulDay(w);
            } else if (currentWeather.get(w) == Weather.BREEZY) {
                SpringEffects.breezyDay(w);
            }
        }
        BukkitRunnable runnable = new BukkitRunnable() { // Maintains the SeasonChanger
            public void run() {
                SeasonChanger.verifyTimes();
            }
        };
        // Runs every 50 ticks, about 2.5 seconds at 20 ticks per second, starting with no delay.
        runnable.runTaskTimer(this, 0, 50);

        // Registers the commands to the plugin
        Bukkit.getPluginCommand("season").setExecutor(new SeasonCommand());
        // Both names share one executor type, so they behave the same.
        Bukkit.getPluginCommand("seasons").setExecutor(new SeasonCommand());
        Bukkit.getPluginCommand("changeseason").setExecutor(new ChangeSeasonCommand());
        Bukkit.getPluginCommand("changeweather").setExecutor(new ChangeWeatherCommand());
        Bukkit.getPluginCommand("changeday").setExecutor(new ChangeDayCommand());

        // Registers all the events for this plugin to the event bus
        Bukkit.getPluginManager().registerEvents(new SpringEffects(), this);
        Bukkit.getPluginManager().registerEvents(new SummerEffects(), this);
        Bukkit.getPluginManager().registerEvents(new EffectGate(), this);
        Bukkit.getPluginManager().registerEvents(new AutumnEffects(), this);
        Bukkit.getPluginManager().registerEvents(new WinterEffects(), this);

    }

    public void onDisable() { // On destruction

        // saveConfig runs on every loop pass, writing the file once per world per map.
        for (World w : currentDay.keySet()) { // Saves the current day in each world
            getConfig().set(w.getName() + ".Day", currentDay.get(w));
            saveConfig();
        }

        for (World w : currentSeason.keySet()) { // Saves the current season in each world
            getConfig().set(w.getName() + ".Season", currentSeason.get(w).toString());
            saveConfig();
        }

        for (World w : currentWeather.keySet()) { // Saves the current weather in each world
            getConfig().set(w.getName() + ".Weather", currentWeather.get(w).toString());
            saveConfig();
        }

        logger.info("[Seasons] Saved the last seasons for you so it'll load on restart!");
    }
}

package uk.co.belrotro.Seasons.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Weather;
import uk.co.belrotro.Seasons.Global.WeatherChanger;

/**
 * Console must be op; players need seasons.change.weather or op.
 */
public class ChangeWeatherCommand implements CommandExecutor { // Changes the weather in a world

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        if (!(s instanceof Player)) {
            if (!s.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your executor does not have permision to perform this command!");
                return false;
            }
        } else {
            Player player = (Player) s;
            if (!player.hasPermission("seasons.change.weather") && !player.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Season] " + ChatColor.RED + "You do not have permission to use this command!"); // No permission
                return false;
            }
        }
        // Checked after permissions, so unauthorised senders never learn the config state.
        if (!Executor.customWeathers) { // Weathers are turned off, tells the player that in order to use this command they need to enable weathers
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Custom Weathers have been disabled, you'll need to enable them in config to use this!");
            return false;
        }
        if (args.length < 1) { // Grammar check
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Insufficient Arguments: Expected /changeweather <weather> or /changeweather <world> <weather>");
            return false;

        } else if (args.length == 1) { // Short command format, Player must be executor
            if (s instanceof Player) {
                Player player = (Player) s;
                String sWeather = args[0]; // Getting the weather the Player has stated
                World world = player.getWorld();
                // A world counts as tracked only if it has a weather entry.
                if (Executor.currentWeather.get(world) == null) { // If the world is not caught by seasons system
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your world is not affected by custom weathers!");
                    return false;
                } else if (Weather.getWeather(sWeather) == null) { // If the weather inputted does not match a recognised weather
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "We do not recognise the weather you stated!");
                    return false;
                } else { // Passes all tests, input into setWeather method
                    // The confirmation is sent before setWeather runs, so it appears even if that
                    // call fails.
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "Weather has been artificially changed in your world!");
                    // Goes through WeatherChanger rather than the map directly, unlike the season
                    // and day commands.
                    WeatherChanger.setWeather(world, Weather.getWeather(sWeather));
                    Executor.logger.info("[Seasons] " + s.getName() + " has changed the weather in " + world.getName());
                }
            } else { // Not a player, they must state a world
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Only players can use the shorter command, console must state a world!");
                return false;
            }
        } else { // Input is grammatically correct
            String worldString = args[0]; // Getting which world
            String weatherString = args[1]; // Getting which weather the executor would like to change to
            World world = Bukkit.getWorld(worldString); // Looking up the world by name
            Weather weather = Weather.getWeather(weatherString); // Creating the weather object from the weather String

            if (world == null) { // Verifies that the world the executor stated exists
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world does not seem to exist!");
                return false;
            } else if (weather == null) { // Verifies that the weather is recognised
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "We do not recognise the weather you stated!");
                return false;
            } else if (Executor.currentWeather.get(world) == null) { // World not affected by seasons
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world is not affected by custom weathers!");
                return false;
            } // Sent input to setWeather call and verified that input is correct
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "You have artificially changed the weather in that world!");
            WeatherChanger.setWeather(world, weather);
            Executor.logger.info("[Seasons] " + s.getName() + " has changed the weather in " + world.getName());
        }
        return true;
    }
}

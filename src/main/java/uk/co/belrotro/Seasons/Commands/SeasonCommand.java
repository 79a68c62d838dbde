/*
 * Replies with the plugin version to any sender, and tells a player the season, weather and day
 * stored for the world they are in. It reads the shared per-world maps that Executor fills on
 * enable, and a missing entry is reported as an untracked world.
 */
package uk.co.belrotro.Seasons.Commands;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import uk.co.belrotro.Seasons.Executor;

public class SeasonCommand implements CommandExecutor { // Season Command

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // Console has no world to look up, so it only gets the version line.
        if (!(s instanceof Player)) { // Console command
            s.sendMessage(ChatColor.GOLD + "Seasons v" + Executor.plugin.getDescription().getVersion()
                    + ChatColor.GRAY + ChatColor.ITALIC.toString() + " created by Norwin");
            return true;

        }
        Player player = (Player) s;
        World world = player.getWorld(); // Returns what world the player is in
        s.sendMessage(ChatColor.GOLD + "Seasons v"
                + Executor.plugin.getDescription().getVersion()
                + ChatColor.GRAY + ChatColor.ITALIC.toString()
                + " created by Norwin"); // Plugin & creator description

        // Each map is checked on its own, so a world with a season but no weather still shows its
        // season.
        if (Executor.currentSeason.get(world) == null) { // No season in current world
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your world currently is not affected by seasons!");
        } else { // Season confirmation
            s.sendMessage(ChatColor.GOLD + "[Seasons] You're currently in " + Executor.currentSeason.get(world).getName() + ChatColor.GOLD + "!");
        }
        if (Executor.currentWeather.get(world) == null) { // No weather in current world
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your world currently is not affected by weathers!");
        } else { // Weather confirmation
            s.sendMessage(ChatColor.GOLD + "[Seasons] The weather is currently " + Executor.currentWeather.get(world).getName() + ChatColor.GOLD + "!");
        }
        // Unlike season and weather, a missing day ends the reply with no message.
        if (Executor.currentDay.get(world) == null) { // No day tracked in current world
            return true;
        }
        s.sendMessage(ChatColor.GOLD + "[Seasons] "
                + ChatColor.GOLD + "It is "
                + ChatColor.YELLOW
                + ChatColor.BOLD.toString()
                + "Day "
                + Executor.currentDay.get(world)
                + ChatColor.GOLD
                + " in your world!");
        // Returns true even for untracked worlds, so Bukkit never prints the usage text here.
        return true;
    }
}

package uk.co.belrotro.Seasons.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import uk.co.belrotro.Seasons.Executor;
import uk.co.belrotro.Seasons.Global.Season;

/**
 * Console must be op; players need seasons.change.season, seasons.change.weather or op, so the
 * weather permission alone also allows season changes.
 */
public class ChangeSeasonCommand implements CommandExecutor { // Changes the season of a world

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) {
            if (!s.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your executor does not have permision to perform this command!");
                return false;
            }
        } else {
            Player player = (Player) s;
            if (!player.hasPermission("seasons.change.season") && !player.hasPermission("seasons.change.weather") && !player.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Season] " + ChatColor.RED + "You do not have permission to use this command!"); // No permission
                return false;
            }
        }

        if (args.length < 1) { // Grammar check
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Insufficient Arguments: Expected /changeseason <season> or /changeseason <world> <season>");
            return false;

        } else if (args.length == 1) { // Short command format, Player must be performing the command
            if (s instanceof Player) {
                Player player = (Player) s;
                World world = player.getWorld();
                String sSeason = args[0];
                // The season is checked before the world here, but after the world in the
                // two-argument form, so error order differs between forms.
                if (Season.getSeason(sSeason) == null) { // Player did not state a valid season
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "The season you stated does not match any we know of!");
                    return false;
                } else if (Executor.currentSeason.get(world) == null) { // World not affected by seasons
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your world is not affected by seasons!");
                    return false;
                } else { // Inputted season into program and sent confirmation message, also broadcasts to all players in world the change
                    // replace keeps worlds the plugin never tracked out of the map.
                    Executor.currentSeason.replace(world, Season.getSeason(sSeason));
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "Changed the season for your world!");
                    // ChatColor codes end up in the console log text here.
                    Executor.logger.info(ChatColor.GOLD + "[Seasons] " + player.getName() + " has changed the season to " + sSeason);
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // Worlds are compared by reference, which holds because Bukkit returns one
                        // World object per loaded world.
                        if (p.getWorld() == world) {
                            p.sendMessage(ChatColor.GOLD + "[Seasons] " + Season.getSeason(sSeason).getMessage());
                        }
                    }
                }
            } else { // Console cannot use the short command, it must state a world
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Only players can use the shorter command, console must provide a world!");
                return false;
            }
        } else { // Input is missing nothing, entering into program
            // Arguments past the second are ignored.
            String stringWorld = args[0]; // Stating the world
            String stringSeason = args[1]; // Stating the season to be changed to
            World world = Bukkit.getWorld(stringWorld); // Looking up the world by name
            Season season = Season.getSeason(stringSeason); // Generating season from the string

            if (world == null) { // Verifies the world
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world doesn't seem to exist!");
                return false;
            } else if (Executor.currentSeason.get(world) == null) { // World is not affected by seasons
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world is not affected by Seasons!");
                return false;
            } else if (season == null) { // Season does not match any known season
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "The season you stated does not match any we know of!");
                return false;
            }
            // Sent input into program and verified, informing all players in that world
            Executor.currentSeason.replace(world, season);
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "Changed the season for that world!");
            Executor.logger.info(ChatColor.GOLD + "[Seasons] " + s.getName() + " has changed the season to " + stringSeason);
            for (Player p : Bukkit.getOnlinePlayers()) {
                if (p.getWorld() == world) {
                    p.sendMessage(ChatColor.GOLD + "[Seasons] " + season.getMessage());
                }
            }
        }
        return true;
    }
}

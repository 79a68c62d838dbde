package uk.co.belrotro.Seasons.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import uk.co.belrotro.Seasons.Executor;

/**
 * Console senders must be op; players need seasons.change.day or op.
 */
public class ChangeDayCommand implements CommandExecutor { // Changes the day in a world through console or Player command

    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (!(s instanceof Player)) {
            if (!s.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your executor does not have permision to perform this command!");
                return false;
            }
        } else {
            Player player = (Player) s;
            if (!player.hasPermission("seasons.change.day") && !player.isOp()) {
                s.sendMessage(ChatColor.GOLD + "[Season] " + ChatColor.RED + "You do not have permission to use this command!"); // No permission
                return false;
            }

        }
        // Grammar Check
        if (args.length < 1) {
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Insufficient Arguments: Expected /changeday <day> or /changeday <world> <day>");
            // Returning false also makes Bukkit print the command's usage text under the custom
            // message.
            return false;
        } else if (args.length == 1) { // Short command, Player as Executor
            if (s instanceof Player) {
                Player player = (Player) s;
                String stringDay = args[0];
                int day;
                try { // Will try and verify that the day inputed was a number
                    // Any int is accepted, including zero and negatives; no range is checked.
                    day = Integer.parseInt(stringDay);
                } catch (NumberFormatException e) { // Tells user that they did not input a valid number
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "We had to abort the command as you did not input a valid number!");
                    return false;
                }
                // A null lookup here means the world was never tracked, since replace never
                // inserts.
                if (Executor.currentDay.get(player.getWorld()) == null) { // If world is not tracked
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Your world is not currently affected by Seasons!");
                    return false;
                } else { // Sends confirmation message
                    // replace only changes an existing key, so an untracked world can never be
                    // added by this command.
                    Executor.currentDay.replace(player.getWorld(), day);
                    s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "You artificially changed the day of your world!");
                    Executor.logger.info("[Seasons] " + player.getName() + " has changed the day in their world!");
                }

            } else { // Not a player, the full command must be stated
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "Only players can use the shorter command, console must state a world!");
                return false;
            }
        } else { // Full command, verifying the world exists
            // Any arguments after the second are ignored.
            String stringWorld = args[0];
            String stringDay = args[1];
            World world = Bukkit.getWorld(stringWorld); // Looks up the world by name
            if (world == null) { // World does not exist
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world does not seem to exist!");
                return false;
            } else if (Executor.currentDay.get(world) == null) { // World not affected by seasons
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "That world is not affected by Seasons!");
                return false;
            }
            int day;
            try { // Tries to verify the inputed day is a number
                day = Integer.parseInt(stringDay);
            } catch (NumberFormatException e) { // Executor did not input a number
                s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.RED + "We had to abort the command as you did not input a valid number!");
                return false;
            }
            // Inputed day sent into program
            Executor.currentDay.replace(world, day);
            s.sendMessage(ChatColor.GOLD + "[Seasons] " + ChatColor.GREEN + "You artificially changed the day in that world!");
            Executor.logger.info("[Seasons] " + s.getName() + " has changed the day in world " + world.getName());
        }
        return true;
    }
}

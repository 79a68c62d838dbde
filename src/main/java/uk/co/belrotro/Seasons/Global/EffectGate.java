/*
 * Strips long-running potion effects from players and greets each joining player with their
 * world's season, weather and day number. On join, the effect sweep runs for the joining player
 * before the greeting. A console reload command runs the same sweep for every online player. The
 * greeting reads the per-world season, weather and day maps on Executor and is skipped when any of
 * the three has no entry for the player's world.
 */
package uk.co.belrotro.Seasons.Global;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.potion.PotionEffect;

import uk.co.belrotro.Seasons.Executor;

public class EffectGate implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        // This runs before the data checks below, so effects are cleared even in worlds that get
        // no greeting.
        checkPotionEffects(event.getPlayer());

        Player player = event.getPlayer();

        if (Executor.currentSeason.get(player.getWorld()) == null) {
            return;
        } else if (Executor.currentWeather.get(player.getWorld()) == null) {
            return;
        } else if (Executor.currentDay.get(player.getWorld()) == null) {
            return;
        }

        player.sendMessage(ChatColor.GOLD + "[Seasons] Welcome! Your world is currently in "
                + Executor.currentSeason.get(player.getWorld()).getName() + ChatColor.GOLD + ", the weather is "
                + Executor.currentWeather.get(player.getWorld()).getName() + ChatColor.GOLD + " and today is "
                + ChatColor.YELLOW + ChatColor.BOLD.toString() + "Day "
                + Executor.currentDay.get(player.getWorld()) + ChatColor.GOLD + "!");
    }

    @EventHandler
    public void onCommandExecute(ServerCommandEvent event) {
        // Only console commands reach this handler; console text has no leading slash, so a
        // command starting with "reload", or any text containing "/reload", triggers the sweep.
        if (event.getCommand().startsWith("reload") || event.getCommand().contains("/reload")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                checkPotionEffects(p);
            }
        }
    }

    /**
     * Any effect with 12000 or more ticks left is removed, whatever applied it, and shorter
     * effects stay. One log line is written for each removed effect.
     */
    private static void checkPotionEffects(Player player) {
        for (PotionEffect e : player.getActivePotionEffects()) {
            if (e.getDuration() >= 12000) {
                player.removePotionEffect(e.getType());
                Executor.logger.info("[Seasons] Removed a lingering plugin effect from " + player.getName());
            }
        }
    }

}

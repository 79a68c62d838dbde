// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * A task for the server's scheduler, with its delay and period in ticks.
 */
public abstract class BukkitRunnable implements Runnable {

	BukkitScheduler scheduler;
	long nextRun;
	long period;

	public void runTaskLater(Plugin plugin, long delay) {
		Bukkit.getServer().getScheduler().schedule(this, delay, 0);
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		Bukkit.getServer().getScheduler().schedule(this, delay, period);
	}

	public void cancel() {
		// Throws NullPointerException if never scheduled, where Bukkit throws
		// IllegalStateException.
		scheduler.cancel(this);
	}
}

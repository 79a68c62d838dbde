// Stand-in for the Bukkit API (Minecraft server 1.11), used only to build, test and try the plug-in.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the scheduled tasks by ticks; a task never runs inside the call that schedules it.
 */
public class BukkitScheduler {

	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private long currentTick;

	void schedule(BukkitRunnable task, long delay, long period) {
		task.scheduler = this;
		task.nextRun = currentTick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
	}

	void cancel(BukkitRunnable task) {
		tasks.remove(task);
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	/**
	 * Moves on one tick and runs the tasks due, in the order they were scheduled.
	 */
	public void mainThreadHeartbeat() {
		currentTick++;
		for (BukkitRunnable task : new ArrayList<>(tasks)) {
			if (task.nextRun != currentTick || !tasks.contains(task))
				continue;
			if (task.period > 0)
				task.nextRun += task.period;
			else
				tasks.remove(task);
			task.run();
		}
	}
}

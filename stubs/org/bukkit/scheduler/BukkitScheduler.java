// Stand-in for the Bukkit 1.8 API (no registry serves it): only what the FFA plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Tasks, sync and async alike, run on the server's thread when their tick comes: no sooner than
 * the next tick.
 */
public class BukkitScheduler {

	private final List<Object[]> tasks = new ArrayList<>();
	private long tick;
	private int lastId;

	public void runTask(Plugin plugin, Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		runTaskLater(plugin, task, 1);
	}

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] { tick + Math.max(delay, 1), task });
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		runTaskLater(plugin, task, delay);
		return ++lastId;
	}

	/**
	 * Lets one tick pass and runs the tasks due in it, in the order they were scheduled.
	 */
	public void tick() {
		tick++;
		List<Object[]> due = new ArrayList<>();
		for (Object[] task : tasks) {
			if ((long) task[0] == tick) {
				due.add(task);
			}
		}
		tasks.removeAll(due);
		for (Object[] task : due) {
			try {
				((Runnable) task[1]).run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

}

// Stand-in for the server API's BukkitRunnable: a task that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private int taskId = -1;

    public synchronized void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        taskId = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
    }

    public synchronized void cancel() {
        Bukkit.getServer().getScheduler().cancelTask(taskId);
    }
}

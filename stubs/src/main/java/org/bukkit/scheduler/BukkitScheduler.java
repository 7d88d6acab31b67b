// Stand-in for the server API's BukkitScheduler: repeating tasks in server ticks, 20 a second.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
    int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period);

    void cancelTask(int taskId);
}

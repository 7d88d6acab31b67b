// Stand-in for the game server's scheduler: repeating tasks run on the ticks that tick() advances,
// 20 a second; a task that throws is reported and keeps its schedule.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int nextId = 1;

    @Override
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        // The plugin argument goes unchecked here; the server API rejects a null or disabled
        // plugin.
        tasks.put(nextId, new Task(task, currentTick + delay, period));
        return nextId++;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick() {
        currentTick++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task == null || task.nextRun > currentTick) {
                continue;
            }
            task.nextRun += task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                System.err.println("Task " + id + " threw an exception");
                e.printStackTrace();
            }
        }
    }

    private static class Task {
        private final Runnable runnable;
        private final long period;
        private long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}

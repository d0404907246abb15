/* Stand-in for the Bukkit/Spigot server API, written from what the Clans plug-in calls; not the real API. */
package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

/** Runs tasks as the server ticks (20 ticks a second); nothing runs on a clock of its own. */
public class BukkitScheduler {
    private static class Task implements BukkitTask {
        private final int id;
        private final Runnable runnable;
        private final long period;
        private long next;

        Task(int id, Runnable runnable, long next, long period) {
            this.id = id;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private final PrintStream err;
    private int lastId;
    private long currentTick;

    public BukkitScheduler(PrintStream err) {
        this.err = err;
    }

    private Task add(Runnable runnable, long delay, long period) {
        Task task = new Task(++lastId, runnable, currentTick + Math.max(1, delay), period);
        tasks.put(task.id, task);
        return task;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(task, delay, 0).getTaskId();
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(task, delay, period);
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /** One server tick: the tasks that are due run in the order they were made; one that throws is reported. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks.values())) {
            if (task.next == currentTick && tasks.containsKey(task.id)) {
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    tasks.remove(task.id);
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    err.println("Task #" + task.id + " threw an exception");
                    e.printStackTrace(err);
                }
            }
        }
    }
}

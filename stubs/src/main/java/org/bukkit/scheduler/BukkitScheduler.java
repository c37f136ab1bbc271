// Stand-in for the server's scheduler: the host calls tick(); async tasks run on the common pool.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
    private volatile long tick;

    private BukkitTask add(Runnable runnable, long delay, long period, boolean async) {
        BukkitTask task = new BukkitTask(runnable, tick + Math.max(1, delay), period, async);
        tasks.add(task);
        return task;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(task, 1, 0, false); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(task, delay, 0, false); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(task, delay, period, false); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return add(task, delay, period, true); }

    /** One server tick: runs what is due, then waits for the async work it started, as the next tick would. */
    public void tick() {
        tick++;
        for (BukkitTask task : tasks) {
            if (task.cancelled || task.next > tick) continue;
            if (task.period > 0) task.next += task.period;
            else task.cancelled = true;
            if (task.async) ForkJoinPool.commonPool().execute(task.runnable);
            else task.runnable.run();
        }
        tasks.removeIf(t -> t.cancelled);
        ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
    }
}

// Stand-in for Bukkit's BukkitTask.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable runnable;
    final long period;
    final boolean async;
    long next;
    volatile boolean cancelled;

    BukkitTask(Runnable runnable, long next, long period, boolean async) { this.runnable = runnable; this.next = next; this.period = period; this.async = async; }
    public void cancel() { cancelled = true; }
}

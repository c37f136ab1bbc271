// Stand-in for the LogBlock plug-in and its API: an in-memory block log.
package com.caltevia;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import org.bukkit.plugin.Plugin;

public class LogBlock implements Plugin {
    private static LogBlock api;
    private final List<LogEntry> entries = new CopyOnWriteArrayList<>();

    public LogBlock() { api = this; }
    public static LogBlock getLogBlockApi() { return api; }
    @Override public String getName() { return "LogBlock"; }
    public void addLogEntry(LogEntry entry) { entries.add(entry); }

    public CompletableFuture<LogEntry> getLastLogAtLocationAsync(String world, int x, int y, int z) {
        return new Future<LogEntry>().completeAsync(() -> entries.stream()
                .filter(e -> e.world().equals(world) && e.x() == x && e.y() == y && e.z() == z)
                .reduce((older, newer) -> newer).orElse(null));
    }

    /** Runs its async stages on the pool that the stand-in scheduler's tick waits for. */
    private static class Future<T> extends CompletableFuture<T> {
        @Override public Executor defaultExecutor() { return ForkJoinPool.commonPool(); }
        @Override public <U> CompletableFuture<U> newIncompleteFuture() { return new Future<>(); }
    }
}

package com.caltevia.datastorage;

import com.caltevia.LogBlock;
import com.caltevia.LogEntry;

import java.util.concurrent.CompletableFuture;

/** LogBlock's block history. */
public class DbStorage {

    // Completes with the last entry at that place, or null
    public static CompletableFuture<LogEntry> getLastActionAtLocationAsync(String world, int x, int y, int z) {
        return LogBlock.getLogBlockApi().getLastLogAtLocationAsync(world, x, y, z);
    }
}

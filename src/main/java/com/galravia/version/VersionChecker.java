package com.galravia.version;

import org.bukkit.plugin.java.JavaPlugin;

/** Nothing asks it more than to be built yet. */
public class VersionChecker {

    public VersionChecker(JavaPlugin plugin, int id, String link) {
    }
}

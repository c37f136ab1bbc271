package com.galravia.version;

import org.bukkit.plugin.java.JavaPlugin;

/** Built from the plug-in, its id and link; nothing asks it more yet, so it keeps nothing. */
public class VersionChecker {

    public VersionChecker(JavaPlugin plugin, int id, String link) {
    }
}

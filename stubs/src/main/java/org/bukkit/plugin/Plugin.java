// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.Bukkit;

public interface Plugin {
    String getName();
    default boolean isEnabled() { return Bukkit.getPluginManager().isPluginEnabled(this); }
    default void onEnable() {}
    default void onDisable() {}
}

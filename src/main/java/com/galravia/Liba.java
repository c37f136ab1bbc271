/*
 * The library's entry, built with the host plug-in. Building it registers the MenuListener, so
 * menu clicks and closes reach their menus. onDisable closes all open menus and shuts down metrics
 * if they were registered.
 */
package com.galravia;

import com.galravia.menu.Menu;
import com.galravia.menu.MenuListener;
import com.galravia.version.VersionChecker;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

/** The library's entry: hands inventory clicks and closes to the menus. */
public class Liba {
    final JavaPlugin plugin;
    Metrics metrics;

    public Liba(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(new MenuListener(), plugin);
    }

    public VersionChecker registerVersionChecker(int id, String link) {
        return new VersionChecker(plugin, id, link);
    }

    public void registerMetrics(int serviceId) { // bStats service id
        metrics = new Metrics(plugin, serviceId);
    }

    public void onDisable() {
        Menu.closeMenus();
        // metrics stays null unless registerMetrics has run.
        if (metrics != null) metrics.shutdown();
    }
}

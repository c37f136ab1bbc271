// Stand-in for Bukkit's static server access.
package org.bukkit;

import java.util.logging.Logger;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any server set before; Bukkit's setServer throws UnsupportedOperationException once
     * a server is set.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Chest size must be a multiple of 9 up to 54: " + size);
        return new Inventory(holder, size, title);
    }
}

// Stand-in for bStats' Metrics client: it sends nothing anywhere.
package org.bstats.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {}
    public void shutdown() {}
}

/*
 * The base of the tests. Each test gets its own temporary server root, a world and a player, Alex.
 * start enables the plug-in as Example does, and stop disables it after each test if it is still
 * enabled. data resolves paths in the plug-in's data folder. chop grows a tree at x, breaks its
 * bottom log with the given axe, waits for the fall, and returns the axe for wear checks.
 */
package com.caltevia;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

// The plug-in on a server of its own, started as Example starts it
public abstract class ServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    TreeCapitator plugin;
    final World world = new World("world");
    final Player alex = new Player("Alex");

    void start(Plugin... outside) throws ReflectiveOperationException {
        plugin = Example.start(folder.getRoot(), outside);
    }

    @After
    public void stop() {
        // Skips tests that never started the plug-in or already disabled it.
        if (plugin != null && plugin.isEnabled()) Bukkit.getPluginManager().disablePlugin(plugin);
    }

    File data(String path) {
        return new File(folder.getRoot(), "plugins/TreeCapitator/" + path);
    }

    // Alex fells a new tree at x
    ItemStack chop(int x, int height, Material log, ItemStack axe) {
        Example.growTree(world, x, 0, height, log);
        alex.getInventory().setItemInMainHand(axe);
        alex.breakBlock(world.getBlockAt(x, 1, 0));
        // Waits 2*height+2 ticks: 12 for a 5-high tree.
        Example.tick(2 * height + 2);
        return axe;
    }

    long count(Material type) {
        // Counts the type across the whole world, over every tree the test grew.
        return world.blocks.values().stream().filter(type::equals).count();
    }
}

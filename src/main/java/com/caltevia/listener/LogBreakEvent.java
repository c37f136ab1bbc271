/*
 * On every block break, checks that the main-hand item is a worked axe and the block is a log of a
 * type that is not blocked. Only then does it collect the connected logs with TreeFinder and hand
 * them, with the player and log type, to a Tree that fells them.
 */
package com.caltevia.listener;

import com.caltevia.Tree;
import com.caltevia.TreeCapitator;
import com.caltevia.treefinder.TreeFinder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/** Fells the whole tree when a player breaks a log with a worked axe. */
public class LogBreakEvent implements Listener {
    final TreeCapitator plugin;

    public LogBreakEvent(TreeCapitator plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Material type = event.getBlock().getType();
        // If any check fails, the event is left alone and only the one block breaks, as for a
        // diamond axe or a blocked birch log.
        if (plugin.getWorked_axes().contains(player.getInventory().getItemInMainHand().getType())
                && plugin.isLog(type) && !plugin.getBlocked_trees().contains(type)) {
            new Tree(TreeFinder.findTree(event.getBlock()), player, type).treeFalling(player);
        }
    }
}

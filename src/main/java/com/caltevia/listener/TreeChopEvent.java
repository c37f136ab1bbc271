/*
 * A custom Bukkit event that carries who chopped a tree, how many logs, what material and where.
 * Bukkit requires each event class to have a static HandlerList, returned by both getHandlers and
 * the static getHandlerList. Listeners such as ChoppedListener register through that list.
 */
package com.caltevia.listener;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Called when a player has chopped a tree. */
public class TreeChopEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    final Player player;
    final int count;
    final Material material;
    final Location location;

    public TreeChopEvent(Player player, int count, Material material, Location location) {
        this.player = player;
        this.count = count;
        this.material = material;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public int getCount() {
        return count;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

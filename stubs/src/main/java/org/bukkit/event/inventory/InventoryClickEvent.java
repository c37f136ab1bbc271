// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player who;
    private final Inventory top, clicked;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(Player who, Inventory top, Inventory clicked, int slot) { this.who = who; this.top = top; this.clicked = clicked; this.slot = slot; }
    public Player getWhoClicked() { return who; }
    public Inventory getInventory() { return top; }
    public Inventory getClickedInventory() { return clicked; }
    public int getSlot() { return slot; }
    /**
     * Throws when the clicked inventory is null, where Bukkit returns null for clicks outside the
     * window.
     */
    public ItemStack getCurrentItem() { return clicked.getItem(slot); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
    @Override public HandlerList getHandlers() { return handlers; }
}

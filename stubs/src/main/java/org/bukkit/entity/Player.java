// Stand-in for Bukkit's Player; breakBlock and click are the game client's part.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private Inventory open;

    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * With nothing open the top inventory is null here; Bukkit then gives the player's crafting
     * view.
     */
    public InventoryView getOpenInventory() { return new InventoryView(open); }
    @Override public void sendMessage(String message) { Bukkit.getLogger().info("to " + name + ": " + message); }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        return getOpenInventory();
    }

    public void closeInventory() {
        Inventory closed = open;
        open = null;
        if (closed != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }

    public boolean breakBlock(Block block) {
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(block, this));
        // Breaks the block whatever the listeners did; Bukkit's breakBlock stops when the event is
        // cancelled.
        return block.breakNaturally(inventory.getItemInMainHand());
    }

    // An uncancelled click takes the item
    public void click(Inventory clicked, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(this, open, clicked, slot);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) clicked.setItem(slot, null);
    }
}

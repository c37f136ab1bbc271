// Stand-in for Bukkit's InventoryView.
package org.bukkit.inventory;

public record InventoryView(Inventory getTopInventory) {
}

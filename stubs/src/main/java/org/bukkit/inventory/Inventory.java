// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    public final String title;

    /**
     * Any size passes; Bukkit wants chests in multiples of nine.
     */
    public Inventory(InventoryHolder holder, int size, String title) { this.holder = holder; items = new ItemStack[size]; this.title = title; }
    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int index) { return items[index]; }
    public void setItem(int index, ItemStack item) { items[index] = item; }
    public void clear() { Arrays.fill(items, null); }
}

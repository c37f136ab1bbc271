// Stand-in for Bukkit's PlayerInventory: slot 0 is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() { super(null, 36, null); }
    public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}

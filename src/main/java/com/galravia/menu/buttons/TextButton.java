/*
 * Holds the item that a menu slot shows.
 */
package com.galravia.menu.buttons;

import org.bukkit.inventory.ItemStack;

public class TextButton {
    final ItemStack item;

    public TextButton(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}

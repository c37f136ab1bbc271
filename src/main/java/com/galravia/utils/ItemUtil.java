package com.galravia.utils;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    // null when the item's meta takes no damage
    public static Integer getDamage(ItemStack item) {
        return item.getItemMeta() instanceof Damageable damageable ? damageable.getDamage() : null;
    }

    // ignoreUnbreaking: the caller has rolled the Unbreaking chance already
    public static void damageItem(ItemStack item, int amount, boolean ignoreUnbreaking) {
        ItemMeta meta = item.getItemMeta();
        if (meta instanceof Damageable damageable) {
            damageable.setDamage(damageable.getDamage() + amount);
            item.setItemMeta(meta);
        }
    }
}

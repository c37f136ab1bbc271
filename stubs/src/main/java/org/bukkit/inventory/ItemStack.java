// Stand-in for Bukkit's ItemStack; every item's meta takes damage, as on the server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; meta = type == Material.AIR ? null : new Meta(); }
    public Material getType() { return type; }
    /**
     * Returns the same meta on each call, so edits apply without setItemMeta; Bukkit returns a
     * copy that must be set back.
     */
    public ItemMeta getItemMeta() { return meta; }
    public boolean setItemMeta(ItemMeta meta) { this.meta = meta; return true; }
    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    private static class Meta implements Damageable {
        int damage;
        boolean unbreakable;
        String displayName;

        public int getDamage() { return damage; }
        public void setDamage(int damage) { this.damage = damage; }
        public boolean isUnbreakable() { return unbreakable; }
        public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
        public void setDisplayName(String name) { displayName = name; }
    }
}

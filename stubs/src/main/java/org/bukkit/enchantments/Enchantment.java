// Stand-in for Bukkit's Enchantment.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment UNBREAKING = new Enchantment();
}

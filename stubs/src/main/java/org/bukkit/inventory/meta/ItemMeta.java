// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

public interface ItemMeta {
    boolean isUnbreakable();
    void setUnbreakable(boolean unbreakable);
    void setDisplayName(String name);
}

// Stand-in for Bukkit's Block: one position of a World.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public record Block(World world, int x, int y, int z) {
    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return world.blocks.getOrDefault(this, Material.AIR); }
    public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }
    public Block getRelative(BlockFace face) { return getRelative(face.modX, face.modY, face.modZ); }
    public boolean breakNaturally() { return world.blocks.remove(this) != null; }
    /**
     * Ignores the tool and drops nothing; Bukkit's breakNaturally drops what the block yields for
     * that tool.
     */
    public boolean breakNaturally(ItemStack tool) { return breakNaturally(); }

    public void setType(Material type) {
        if (type == Material.AIR) world.blocks.remove(this);
        else world.blocks.put(this, type);
    }
}

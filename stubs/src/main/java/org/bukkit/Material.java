// Stand-in for Bukkit's Material: the blocks and items this plug-in uses.
package org.bukkit;

public enum Material {
    AIR, GRASS_BLOCK, DIRT, COARSE_DIRT, PODZOL, ROOTED_DIRT, MUD, MYCELIUM, MOSS_BLOCK,
    OAK_LOG, BIRCH_LOG, STRIPPED_OAK_LOG, OAK_WOOD, CRIMSON_STEM, WARPED_STEM, STRIPPED_CRIMSON_STEM, STRIPPED_WARPED_STEM,
    CRIMSON_HYPHAE, WARPED_HYPHAE, STRIPPED_CRIMSON_HYPHAE, STRIPPED_WARPED_HYPHAE,
    OAK_LEAVES, BIRCH_LEAVES, NETHER_WART_BLOCK, WARPED_WART_BLOCK, OAK_SAPLING, BIRCH_SAPLING,
    WOODEN_AXE(59), STONE_AXE(131), IRON_AXE(250), GOLDEN_AXE(32), DIAMOND_AXE(1561), NETHERITE_AXE(2031), PAPER(0);

    private final short maxDurability;
    private final boolean block;

    Material() { maxDurability = 0; block = true; }
    Material(int maxDurability) { this.maxDurability = (short) maxDurability; block = false; }
    public short getMaxDurability() { return maxDurability; }
    public boolean isBlock() { return block; }

    /**
     * Any name not in this short list gives null here, though Bukkit knows it.
     */
    public static Material getMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}

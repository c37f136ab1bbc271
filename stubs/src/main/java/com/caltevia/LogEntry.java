// Stand-in for LogBlock's LogEntry.
package com.caltevia;

import java.util.UUID;
import org.bukkit.Material;

public record LogEntry(UUID player, int x, int y, int z, String world, BlockAction action, Material material, long time) {
    public enum BlockAction { PLACE, BREAK }

    public BlockAction getAction() { return action; }
    public Material getMaterial() { return material; }
}

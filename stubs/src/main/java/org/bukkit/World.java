// Stand-in for a Minecraft world: blocks by position; sounds and particles recorded, as a client would render them.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.block.Block;

public class World {
    private final String name;
    public final Map<Block, Material> blocks = new ConcurrentHashMap<>();
    public final List<Object> played = new ArrayList<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { played.add(sound); }
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) { played.add(particle); }
}

/*
 * The server side of the tests. start sets up a fresh Server at a folder, enables any outside
 * plug-ins, then builds plugin.yml's main class by reflection and enables it. growTree builds a
 * tree and tick advances the scheduler, and ServerTest uses these three. main runs one chop, a
 * /timber and a disable from start to finish, printing blocks, sounds and particles, axe damage
 * and the saved player file.
 */
package com.caltevia;

import static org.bukkit.Material.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** The server's part: enables the plug-in, has a player chop a tree and type /timber, disables it. */
public class Example {

    // A server with the outside plug-ins, then plugin.yml's main enabled
    static TreeCapitator start(File folder, Plugin... outside) throws ReflectiveOperationException {
        Bukkit.setServer(new Server(folder));
        // Outside plug-ins are enabled first, so the plug-in sees them as it starts: this is how
        // ChopTest gets LogBlock detected.
        for (Plugin plugin : outside) Bukkit.getPluginManager().enablePlugin(plugin);
        // Reading the main class from plugin.yml also checks that the descriptor names the real
        // class.
        String main = new PluginDescriptionFile(Example.class.getResourceAsStream("/plugin.yml")).getMain();
        TreeCapitator plugin = (TreeCapitator) Class.forName(main).getDeclaredConstructor().newInstance();
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    // A trunk on 5x5 dirt at x, z, with leaves 2 around its top
    static void growTree(World world, int x, int z, int height, Material log) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                world.getBlockAt(x + dx, 0, z + dz).setType(DIRT);
                // Leaves fill y from height-1 to height+1: height 5 gives leaves at 4 to 6.
                for (int y = height - 1; y <= height + 1; y++) world.getBlockAt(x + dx, y, z + dz).setType(OAK_LEAVES);
            }
        }
        // Logs are set after the leaves so they replace the centre leaves: at height 5, y 4 and 5
        // become log.
        for (int y = 1; y <= height; y++) world.getBlockAt(x, y, z).setType(log);
    }

    static void tick(int ticks) {
        // One scheduler tick per call, so tasks run in the order their delays expire.
        for (int i = 0; i < ticks; i++) Bukkit.getScheduler().tick();
    }

    public static void main(String[] args) throws Exception {
        TreeCapitator plugin = start(new File("target", "example-server"));
        World world = new World("world");
        growTree(world, 0, 0, 5, OAK_LOG);
        Player alex = new Player("Alex");
        ItemStack axe = new ItemStack(IRON_AXE);
        alex.getInventory().setItemInMainHand(axe);
        System.out.println("Before the chop: " + blocks(world));
        alex.breakBlock(world.getBlockAt(0, 1, 0));
        // 60 ticks is well past the 2*height+2 = 12 that ServerTest waits for a 5-high tree.
        tick(60);
        System.out.println("60 ticks later: " + blocks(world) + ", sounds and particles: " + world.played.size());
        System.out.println("Axe damage: " + com.galravia.utils.ItemUtil.getDamage(axe) + " of " + axe.getType().getMaxDurability());

        Bukkit.getServer().dispatchCommand(alex, "timber");
        System.out.println("/timber opened " + alex.getOpenInventory().getTopInventory().getHolder().getClass().getSimpleName());

        Bukkit.getPluginManager().disablePlugin(plugin);
        File data = new File(plugin.getDataFolder(), "playerdata/Alex.yml");
        System.out.println(data + ":\n" + Files.readString(data.toPath()));
    }

    static Map<Material, Long> blocks(World world) {
        // A TreeMap prints materials in a fixed, sorted order.
        return world.blocks.values().stream().collect(Collectors.groupingBy(m -> m, TreeMap::new, Collectors.counting()));
    }
}

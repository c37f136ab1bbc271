/*
 * Chopping tests on ServerTest's server. They check that a tree and its leaves fall and are
 * counted, that config lists filter axes and trees, and that axes wear with durability,
 * unbreakable and Unbreaking. They also cover LogBlock history sparing placed logs, sapling
 * replanting timing, and the top list with its placeholders. Each test writes any data files it
 * needs before starting the plug-in.
 */
package com.caltevia;

import static com.galravia.utils.ItemUtil.getDamage;
import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import com.caltevia.treefinder.TreeFinder;
import com.galravia.utils.ItemUtil;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class ChopTest extends ServerTest {

    @Test
    public void treeAndLeavesFallAndCount() throws Exception {
        start();
        // Starting copies both shipped defaults into the data folder.
        assertTrue(data("config.yml").exists() && data("gui/usermenu.yml").exists());
        chop(0, 5, OAK_LOG, new ItemStack(IRON_AXE));
        assertEquals(0, count(OAK_LOG) + count(OAK_LEAVES));
        // One wood-break sound for each of the 5 logs, and the count saved as 5.
        assertEquals(5, world.played.stream().filter(Sound.BLOCK_WOOD_BREAK::equals).count());
        assertEquals(5, YamlConfiguration.loadConfiguration(data("playerdata/Alex.yml")).getInt("blockcutes"));
    }

    @Test
    public void configEntriesBlockedTreesAndOtherTools() throws Exception {
        data("").mkdirs();
        Files.writeString(data("config.yml").toPath(), "worked-axes: [IRON_AXE, '#DIAMOND_AXE', NO_AXE]\nblocked-trees: [BIRCH_LOG]\n");
        start();
        // Of the three entries, only IRON_AXE is kept.
        assertEquals(List.of(IRON_AXE), plugin.getWorked_axes());
        chop(0, 5, BIRCH_LOG, new ItemStack(IRON_AXE));
        chop(10, 5, OAK_LOG, new ItemStack(DIAMOND_AXE));
        // 8 = 4 birch + 4 oak: the birch type is blocked and a diamond axe is not worked, so each
        // tree loses only the broken log.
        assertEquals(8, count(BIRCH_LOG) + count(OAK_LOG));
    }

    @Test
    public void axeWear() throws Exception {
        start();
        plugin.getConfigStorage().setParam("axe-durability", 2);
        // 5 logs at 2 wear each give 10 damage.
        assertEquals(10, (int) getDamage(chop(0, 5, OAK_LOG, new ItemStack(IRON_AXE))));

        ItemStack unbreakable = new ItemStack(IRON_AXE);
        ItemMeta meta = unbreakable.getItemMeta();
        meta.setUnbreakable(true);
        unbreakable.setItemMeta(meta);
        ItemStack enchanted = new ItemStack(IRON_AXE);
        // At this Unbreaking level, damage almost never applies.
        enchanted.addUnsafeEnchantment(Enchantment.UNBREAKING, 1_000_000_000);
        assertEquals(0, getDamage(chop(10, 5, OAK_LOG, unbreakable)) + getDamage(chop(20, 5, OAK_LOG, enchanted)));
        // Neither axe takes damage, yet both trees still fall completely.
        assertEquals(0, count(OAK_LOG));

        ItemStack worn = new ItemStack(IRON_AXE);
        ItemUtil.damageItem(worn, 247, true);
        // An iron axe lasts 250. 247 + 2 = 249 after the first log, and the next log would bring
        // it to 251, so the chop stops with 4 logs left.
        assertEquals(249, (int) getDamage(chop(30, 5, OAK_LOG, worn)));
        assertEquals(4, count(OAK_LOG));
    }

    @Test
    public void logBlockHistory() throws Exception {
        start(new LogBlock() { // answers 5 ticks late
            @Override
            public CompletableFuture<LogEntry> getLastLogAtLocationAsync(String world, int x, int y, int z) {
                // Each answer is held back 5 ticks by scheduling it as a later task.
                return super.getLastLogAtLocationAsync(world, x, y, z).thenApplyAsync(entry -> entry, task -> Bukkit.getScheduler().runTaskLater(plugin, task, 5));
            }
        });
        assertEquals(TreeFinder.TreeFinderTypes.LOGBLOCK, TreeFinder.getTreeFinder());

        // Logs the log at 0,3,0 as placed by Alex, so the fall leaves it standing: 4 logs counted,
        // and only that log remains.
        LogBlock.getLogBlockApi().addLogEntry(new LogEntry(alex.getUniqueId(), 0, 3, 0, "world", LogEntry.BlockAction.PLACE, OAK_LOG, 0));
        chop(0, 5, OAK_LOG, new ItemStack(IRON_AXE));
        // Requested before any tick, so it completes during the ticks below and shows a BREAK for
        // the felled log at 0,2,0.
        CompletableFuture<LogEntry> last = LogBlock.getLogBlockApi().getLastLogAtLocationAsync("world", 0, 2, 0);
        // 20 ticks leave time for the delayed answers and the fall.
        Example.tick(20);
        assertEquals(4, plugin.getPlayerConfig(alex).blockcutes);
        assertEquals(OAK_LOG, world.getBlockAt(0, 3, 0).getType());
        assertEquals(1, count(OAK_LOG) + count(OAK_LEAVES));
        assertEquals(LogEntry.BlockAction.BREAK, last.get().getAction());
    }

    @Test
    public void replanting() throws Exception {
        start();
        plugin.getConfigStorage().setParam("max-plant-sapling-count", 3);
        Example.growTree(world, 0, 0, 3, OAK_LOG);
        // Adds three more columns beside the grown trunk, making a 2x2 trunk 3 high.
        for (int y = 1; y <= 3; y++) {
            for (int[] xz : new int[][] {{1, 0}, {0, 1}, {1, 1}}) world.getBlockAt(xz[0], y, xz[1]).setType(OAK_LOG);
        }
        chop(10, 2, OAK_LOG, new ItemStack(IRON_AXE));
        alex.breakBlock(world.getBlockAt(0, 1, 0));
        Example.tick(26);
        // No saplings yet 26 ticks after the break. After 40 more ticks there are 3, matching
        // max-plant-sapling-count.
        assertEquals(0, count(OAK_SAPLING));
        Example.tick(40);
        assertEquals(3, count(OAK_SAPLING));
    }

    @Test
    public void topListAndPlaceholders() throws Exception {
        // Player files are written before start, so the top list is built from them.
        data("playerdata").mkdirs();
        Files.writeString(data("playerdata/Steve.yml").toPath(), "blockcutes: 3\n");
        Files.writeString(data("playerdata/Alex.yml").toPath(), "blockcutes: 7\n");
        start(new PlaceholderAPI());
        Example.tick(1);
        // After one tick the list runs from highest to lowest: Alex with 7, then Steve with 3.
        assertEquals(List.of("Alex", "Steve"), List.copyOf(plugin.getTopData().keySet()));
        assertEquals("Alex:7 Steve [] 7 %timber_other%", PlaceholderAPI.setPlaceholders(alex,
                "%timber_top_name_1%:%timber_top_count_1% %timber_top_name_2% [%timber_top_name_3%] %timber_blockcutes% %timber_other%"));

        Files.writeString(data("playerdata/Steve.yml").toPath(), "blockcutes: 10\n");
        // After Steve's file is raised to 10, he leads within 1200 ticks, so the list is rebuilt
        // from the files.
        Example.tick(1200);
        assertEquals("Steve", PlaceholderAPI.setPlaceholders(alex, "%timber_top_name_1%"));
    }
}

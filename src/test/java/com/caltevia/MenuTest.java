/*
 * Tests the menu library and the plug-in's menus through simulated clicks. A child menu's button,
 * empty slot, back button, close action and cleanup on disable are checked first. Then the player
 * menu's effect choice, its use on a chop and its saving. Last, the admin menu's op check, its
 * adding and removing of list entries, and the config.yml it leaves.
 */
package com.caltevia;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import com.caltevia.gui.admin.MainMenu;
import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.TextButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MenuTest extends ServerTest {

    Inventory top() {
        // The top inventory the player has open, or null when none is open.
        return alex.getOpenInventory().getTopInventory();
    }

    @Test
    public void slotClicksBackButtonAndClose() throws Exception {
        start();
        List<String> done = new ArrayList<>();
        // The admin menu is the parent, so the back button leads there.
        Menu child = new Menu("&aChild", 1, plugin.getMenu()) {
            @Override
            public void setItems() {
                addSlot(0, new MenuSlot(new TextButton(new ItemStack(PAPER)), (p, e) -> done.add("button")));
                addBackButton(8, new ItemStack(PAPER));
            }
        };
        child.setCloseInventoryAction((p, e) -> done.add("closed"));
        child.open(alex);
        // The title's &a is turned into §a.
        assertEquals("\u00a7aChild", top().title);
        alex.click(top(), 0);
        // Slot 4 has no button, so this click does nothing.
        alex.click(top(), 4);
        assertEquals(List.of("button"), done);
        assertNull(child.getClickAction(4));
        // The back button closes the child, which runs its close action, and opens the parent. The
        // child then has no viewers.
        alex.click(top(), 8);
        assertEquals(List.of("button", "closed"), done);
        assertTrue(top().getHolder() instanceof MainMenu && child.getViewers().isEmpty());

        Bukkit.getPluginManager().disablePlugin(plugin);
        assertNull(top());
        // Menu's private static openedMenus must be empty once disabling has closed every menu.
        Field opened = Menu.class.getDeclaredField("openedMenus");
        opened.setAccessible(true);
        assertEquals(List.of(), opened.get(null));
    }

    @Test
    public void playerMenuEffect() throws Exception {
        start();
        Bukkit.getServer().dispatchCommand(alex, "timber");
        // UserMenu puts effect i in slot i, so the effect's list index is its slot.
        alex.click(top(), plugin.getLoadEffects().getEffects().indexOf(Particle.HEART));
        assertEquals(Particle.HEART, plugin.getPlayerConfig(alex).treecuteEffect);
        chop(0, 2, OAK_LOG, new ItemStack(IRON_AXE));
        // The chosen particle shows on the chop: 10 HEART plays for a 2-log tree.
        assertEquals(10, world.played.stream().filter(Particle.HEART::equals).count());

        Bukkit.getPluginManager().disablePlugin(plugin);
        // After disabling, Alex's file holds the effect's name.
        assertEquals("HEART", YamlConfiguration.loadConfiguration(data("playerdata/Alex.yml")).getString("effect"));
    }

    @Test
    public void adminMenu() throws Exception {
        start();
        Bukkit.getServer().dispatchCommand(alex, "timber admin");
        // Alex is not an operator, so no menu opens.
        assertNull(top());
        alex.setOp(true);
        Bukkit.getServer().dispatchCommand(alex, "timber admin");
        assertTrue(top().getHolder() instanceof MainMenu);

        // Removes the first worked axe. The other five then fill slots 0 to 4, so the wooden axe
        // added next shows in slot 5.
        alex.click(top(), 0);
        alex.getInventory().setItem(5, new ItemStack(WOODEN_AXE));
        alex.click(alex.getInventory(), 5);
        alex.getInventory().setItem(6, new ItemStack(BIRCH_LOG));
        // A log from the admin's own inventory is added to the blocked trees, which start at slot
        // 9.
        alex.click(alex.getInventory(), 6);
        assertEquals(BIRCH_LOG, top().getItem(9).getType());
        // Clicking slot 9 removes the birch log again, so blocked-trees ends empty.
        alex.click(top(), 9);
        assertEquals(WOODEN_AXE, top().getItem(5).getType());
        // Adding records only the type; the admin keeps the item.
        assertEquals(BIRCH_LOG, alex.getInventory().getItem(6).getType());

        Bukkit.getPluginManager().disablePlugin(plugin);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(data("config.yml"));
        assertEquals(List.of("STONE_AXE", "IRON_AXE", "GOLDEN_AXE", "DIAMOND_AXE", "NETHERITE_AXE", "WOODEN_AXE"), config.getStringList("worked-axes"));
        assertEquals(List.of(), config.getStringList("blocked-trees"));
    }
}

package com.caltevia.gui.admin;

import com.caltevia.TreeCapitator;
import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.TextButton;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Worked axes in the first row, blocked trees after them: a click removes one, a click on an axe
 * or a log in the admin's own inventory adds it.
 */
public class MainMenu extends Menu {
    final TreeCapitator plugin;

    public MainMenu(String title, int rows, TreeCapitator plugin) {
        super(title, rows);
        this.plugin = plugin;
        setGlobalAction((p, e) -> e.setCancelled(true));
        setBottomInventoryClick((p, e) -> {
            if (e.getCurrentItem() == null) return;
            Material type = e.getCurrentItem().getType();
            List<Material> list = type.name().endsWith("_AXE") ? plugin.getWorked_axes()
                    : plugin.isLog(type) ? plugin.getBlocked_trees() : null;
            if (list != null && !list.contains(type)) {
                list.add(type);
                refresh();
            }
        });
    }

    @Override
    public void setItems() {
        show(0, plugin.getWorked_axes());
        show(9, plugin.getBlocked_trees());
    }

    void show(int first, List<Material> list) {
        for (int i = 0; i < list.size() && first + i < getInventory().getSize(); i++) {
            final int index = i;
            addSlot(first + i, new MenuSlot(new TextButton(new ItemStack(list.get(i))), (p, e) -> {
                // A slot past the list's end keeps its old button: it removes nothing.
                if (index < list.size()) list.remove(index);
                refresh();
            }));
        }
    }

    void refresh() {
        getInventory().clear();
        setItems();
    }
}

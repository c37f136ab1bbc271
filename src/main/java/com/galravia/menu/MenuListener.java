/*
 * Routes events for inventories held by a Menu. On a click, the menu's global action runs first. A
 * click in the menu then goes to its top-inventory action and the slot's action; a click in the
 * player's own inventory goes to the bottom action. On close, menu.close runs before the menu's
 * close action.
 */
package com.galravia.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/** Hands the clicks and closes of a Menu's inventory to the menu. */
public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // The clicked inventory is null for a click outside the window, and such clicks are
        // ignored.
        if (!(event.getInventory().getHolder() instanceof Menu menu) || event.getClickedInventory() == null) return;
        Player player = (Player) event.getWhoClicked();
        // Running first lets MainMenu's cancel take effect before any button code runs.
        if (menu.getGlobalAction() != null) menu.getGlobalAction().click(player, event);
        if (event.getClickedInventory() == event.getInventory()) {
            if (menu.getTopInventoryClick() != null) menu.getTopInventoryClick().click(player, event);
            // Empty slots have no MenuSlot, so clicking them does nothing.
            if (menu.getMenuSlot(event.getSlot()) != null) menu.getClickAction(event.getSlot()).click(player, event);
        } else if (menu.getBottomInventoryClick() != null) {
            menu.getBottomInventoryClick().click(player, event);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof Menu menu)) return;
        Player player = (Player) event.getPlayer();
        menu.close(player);
        if (menu.getCloseInventoryAction() != null) menu.getCloseInventoryAction().close(player, event);
    }
}

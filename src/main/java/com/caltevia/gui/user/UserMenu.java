/*
 * Shows one paper button for each particle that players may pick, named from the language file's
 * effect-name text. A click stores that particle as the clicker's chop effect in their
 * PlayerConfig and closes the menu. The choice is held in memory until saveData writes it.
 */
package com.caltevia.gui.user;

import com.caltevia.TreeCapitator;
import com.caltevia.lang.UserMenuLang;
import com.galravia.menu.Menu;
import com.galravia.menu.MenuSlot;
import com.galravia.menu.buttons.TextButton;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** A player's menu: a click on an effect picks it for their chops. */
public class UserMenu extends Menu {
    final TreeCapitator plugin;

    public UserMenu(TreeCapitator plugin, Player player) {
        // Rows are the effect count rounded up to whole rows of nine: 4 effects give (4+8)/9 = 1
        // row, and 10 effects would give 2.
        super(plugin.getUserMenuLang().getText("title"), (plugin.getLoadEffects().getEffects().size() + 8) / 9, player);
        this.plugin = plugin;
    }

    @Override
    public void setItems() {
        UserMenuLang lang = plugin.getUserMenuLang();
        List<Particle> effects = plugin.getLoadEffects().getEffects();
        for (int i = 0; i < effects.size(); i++) {
            Particle effect = effects.get(i);
            ItemStack item = new ItemStack(Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(lang.getText("effect-name").replace("%effect%", effect.name()));
            item.setItemMeta(meta);
            addSlot(i, new MenuSlot(new TextButton(item), (p, e) -> {
                // Cancelling keeps the paper from being taken out of the menu.
                e.setCancelled(true);
                // The particle is captured separately for each button, so each slot sets its own
                // effect, whoever clicks.
                plugin.getPlayerConfig(p).treecuteEffect = effect;
                p.closeInventory();
            }));
        }
    }
}

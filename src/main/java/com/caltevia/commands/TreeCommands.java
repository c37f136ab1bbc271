/*
 * Handles /timber for players only. With no arguments it builds a fresh player menu for the
 * sender. A first argument of "admin", in any case, opens the plugin's admin menu for operators
 * and refuses everyone else. Any other first argument returns false, which makes Bukkit show the
 * command's usage.
 */
package com.caltevia.commands;

import com.caltevia.TreeCapitator;
import com.caltevia.gui.user.UserMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** /timber opens the player's menu, /timber admin the admin menu. */
public class TreeCommands implements CommandExecutor {
    final TreeCapitator plugin;

    public TreeCommands(TreeCapitator plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Menus open for a Player, so the console and command blocks get only a message.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command");
            return true;
        }
        if (args.length == 0) {
            new UserMenu(plugin, player).open(player);
            return true;
        }
        if (!args[0].equalsIgnoreCase("admin")) return false;
        if (player.isOp()) {
            plugin.getMenu().open(player);
        } else {
            player.sendMessage("\u00a7cYou are not allowed to do that");
        }
        return true;
    }
}

// Stand-in for the Minecraft server: plug-ins, scheduler and commands, in memory.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File worldContainer;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server(File worldContainer) { this.worldContainer = worldContainer; }
    public File getWorldContainer() { return worldContainer; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginCommand getPluginCommand(String name) {
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin instanceof JavaPlugin java && java.getDescription().getCommands().containsKey(name)) return commands.computeIfAbsent(name, n -> new PluginCommand());
        }
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        // Returns the executor's own result, or false with no executor; Bukkit falls back to the
        // plugin as executor and reports true once the command runs.
        return command != null && command.getExecutor() != null
                && command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}

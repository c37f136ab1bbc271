// Stand-in for Bukkit's JavaPlugin: described by the plugin.yml on its class path.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /**
     * Takes the first plugin.yml on the class path; Bukkit reads the plugin's own jar.
     */
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

    public PluginDescriptionFile getDescription() { return description; }
    @Override public String getName() { return description.getName(); }
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return new File(getServer().getWorldContainer(), "plugins" + File.separator + getName()); }
}

package com.galravia.inject;

import java.util.Arrays;

import org.bukkit.Bukkit;

/** An outside plug-in that this one works with, if the server has it. */
public class InjectPlugin {
    final String name;
    final String mainClass;

    // name in any case; mainClass null for any
    public InjectPlugin(String name, String mainClass) {
        this.name = name;
        this.mainClass = mainClass;
    }

    public boolean isInjected() {
        return Arrays.stream(Bukkit.getPluginManager().getPlugins()).anyMatch(p -> p.getName().equalsIgnoreCase(name)
                && p.isEnabled() && (mainClass == null || p.getClass().getName().equals(mainClass)));
    }
}

// Stand-in for Bukkit's PluginManager: enabled plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Handler(Plugin plugin, Listener listener, Method method) {}

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    public boolean isPluginEnabled(Plugin plugin) { return plugins.contains(plugin); }

    public void enablePlugin(Plugin plugin) {
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        plugins.remove(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Public methods only; Bukkit also registers the listener class's own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Handler(plugin, listener, method));
        }
    }

    public void callEvent(Event event) {
        // Runs handlers in registration order; Bukkit sorts them by priority.
        for (Handler h : List.copyOf(handlers)) {
            if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                h.method.invoke(h.listener, event);
            } catch (ReflectiveOperationException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event to " + h.plugin.getName(), e.getCause() == null ? e : e.getCause());
            }
        }
    }
}

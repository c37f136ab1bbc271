// Stand-in for Bukkit's HandlerList; the stand-in PluginManager keeps the handlers.
package org.bukkit.event;

public class HandlerList {
}

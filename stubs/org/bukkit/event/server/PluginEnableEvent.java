// Stand-in.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public record PluginEnableEvent(Plugin getPlugin) implements Event {
}

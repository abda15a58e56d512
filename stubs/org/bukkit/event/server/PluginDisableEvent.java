// Stand-in.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public record PluginDisableEvent(Plugin getPlugin) implements Event {
}

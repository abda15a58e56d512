// Stand-in.
package org.bukkit.plugin;

import java.util.*;

import org.bukkit.event.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
    private final Map<String, Plugin> plugin = new LinkedHashMap<>();
    private final Map<EventExecutor, Listener> registrati = new LinkedHashMap<>();
    public Plugin getPlugin(String nome) { return plugin.get(nome); }
    public Plugin[] getPlugins() { return plugin.values().toArray(new Plugin[0]); }

    // non è di Paper:
    public void aggiungi(Plugin p) { plugin.put(p.getName(), p); }

    public void registerEvent(Class<? extends Event> tipo, Listener ascoltatore, EventPriority priorita,
                              EventExecutor esecutore, Plugin p) {
        // Type, priority and plugin are ignored, so each executor gets every event; Bukkit
        // dispatches by event class and priority.
        registrati.put(esecutore, ascoltatore);
    }

    public void callEvent(Event evento) {
        for (var r : new ArrayList<>(registrati.entrySet())) {
            try {
                r.getKey().execute(r.getValue(), evento);
            } catch (EventException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }

    public void enablePlugin(Plugin p) { ((JavaPlugin) p).setEnabled(true); callEvent(new PluginEnableEvent(p)); }

    public void disablePlugin(Plugin p) { ((JavaPlugin) p).setEnabled(false); callEvent(new PluginDisableEvent(p)); }
}

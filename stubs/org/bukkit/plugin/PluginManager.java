// Stand-in di Paper.
package org.bukkit.plugin;

import java.util.*;

import org.bukkit.event.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
    private record Registrato(Class<? extends Event> tipo, Listener ascoltatore, EventExecutor esecutore) { }

    private final Map<String, Plugin> plugin = new LinkedHashMap<>();
    private final List<Registrato> registrati = new ArrayList<>();

    public Plugin getPlugin(String nome) { return plugin.get(nome); }

    public Plugin[] getPlugins() { return plugin.values().toArray(new Plugin[0]); }

    /** Stand-in: la console carica così i plug-in. */
    public void aggiungi(Plugin p) { plugin.put(p.getName(), p); }

    public void registerEvent(Class<? extends Event> tipo, Listener ascoltatore, EventPriority priorita,
                              EventExecutor esecutore, Plugin p) {
        registrati.add(new Registrato(tipo, ascoltatore, esecutore));
    }

    public void callEvent(Event evento) {
        for (Registrato r : new ArrayList<>(registrati)) {
            if (!r.tipo().isInstance(evento)) continue;
            try {
                r.esecutore().execute(r.ascoltatore(), evento);
            } catch (EventException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }

    public void enablePlugin(Plugin p) {
        ((JavaPlugin) p).setEnabled(true);
        callEvent(new PluginEnableEvent(p));
    }

    public void disablePlugin(Plugin p) {
        ((JavaPlugin) p).setEnabled(false);
        callEvent(new PluginDisableEvent(p));
    }
}

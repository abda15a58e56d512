// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

public interface EventExecutor {
    void execute(Listener ascoltatore, Event evento) throws EventException;
}

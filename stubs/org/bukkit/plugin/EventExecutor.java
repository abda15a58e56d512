// Stand-in.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface EventExecutor {
    void execute(Listener ascoltatore, Event evento) throws EventException;
}

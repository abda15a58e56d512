/*
 * Registers every method of a listener that has @EventHandler and exactly one parameter. Each call
 * is wrapped so that Tempi records its duration under "event:Class.method". Only methods declared
 * on the listener's own class are scanned.
 */
package it.f66.magic;

import java.lang.reflect.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Registra gli ascoltatori misurando il tempo di ogni gestore. */
final class Ascolto {

    private Ascolto() { }

    static void registra(JavaPlugin plugin, Tempi tempi, Listener ascoltatore) {
        for (Method m : ascoltatore.getClass().getDeclaredMethods()) {
            var gestore = m.getAnnotation(EventHandler.class);
            // Methods with no annotation or another parameter count are skipped. asSubclass throws
            // if the single parameter is not an Event.
            if (gestore == null || m.getParameterCount() != 1) continue;
            Class<? extends Event> tipo = m.getParameterTypes()[0].asSubclass(Event.class);
            String voce = "event:" + ascoltatore.getClass().getSimpleName() + "." + m.getName();
            m.setAccessible(true);
            plugin.getServer().getPluginManager().registerEvent(tipo, ascoltatore, gestore.priority(), (a, e) -> {
                // Events of any other class are ignored, so invoke never receives an argument of
                // the wrong type.
                if (!tipo.isInstance(e)) return;
                long inizio = tempi.inizio();
                try {
                    m.invoke(a, e);
                } catch (ReflectiveOperationException ex) {
                    // The handler's own exception is unwrapped from InvocationTargetException. The
                    // finally block records the time even when the handler throws.
                    throw new EventException(ex instanceof InvocationTargetException i ? i.getCause() : ex);
                } finally {
                    tempi.fine(voce, inizio);
                }
            }, plugin);
        }
    }
}

// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable causa) { super(causa); }
}

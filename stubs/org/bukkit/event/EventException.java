// Stand-in.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable causa) { super(causa); }
}

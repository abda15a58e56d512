// Stand-in.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String messaggio) { super(messaggio); }
}

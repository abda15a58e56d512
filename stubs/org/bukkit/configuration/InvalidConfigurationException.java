// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String messaggio) { super(messaggio); }
}

// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    boolean isEnabled();
}

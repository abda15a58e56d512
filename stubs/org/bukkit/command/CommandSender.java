// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    void sendMessage(Component messaggio);

    boolean hasPermission(String permesso);

    String getName();
}

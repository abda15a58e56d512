// Stand-in.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {
    void sendMessage(Component messaggio);

    boolean hasPermission(String permesso);

    String getName();
}

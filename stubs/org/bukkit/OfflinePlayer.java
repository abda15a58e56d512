// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    UUID getUniqueId();

    Player getPlayer();

    String getName();
}

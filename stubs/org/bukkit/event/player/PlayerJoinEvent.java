// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
    private final Player giocatore;

    public PlayerJoinEvent(Player giocatore) { this.giocatore = giocatore; }

    public Player getPlayer() { return giocatore; }
}

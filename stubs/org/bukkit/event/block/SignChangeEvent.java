// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.event.block;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event {
    private final Block blocco;
    private final Player giocatore;
    private final List<Component> righe;
    private boolean annullato;

    public SignChangeEvent(Block blocco, Player giocatore, List<Component> righe) {
        this.blocco = blocco;
        this.giocatore = giocatore;
        this.righe = righe;
    }

    public Block getBlock() { return blocco; }

    public Player getPlayer() { return giocatore; }

    public Component line(int i) { return righe.get(i); }

    public void line(int i, Component riga) { righe.set(i, riga); }

    public boolean isCancelled() { return annullato; }

    public void setCancelled(boolean annullato) { this.annullato = annullato; }
}

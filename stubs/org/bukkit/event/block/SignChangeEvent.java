// Stand-in.
package org.bukkit.event.block;

import java.util.*;

import net.kyori.adventure.text.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Lacks Bukkit's getSide(); Console writes results to the front side.
 */
public class SignChangeEvent implements Event {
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

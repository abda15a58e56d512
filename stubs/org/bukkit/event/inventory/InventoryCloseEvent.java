// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event {
    private final HumanEntity giocatore;
    private final Inventory inventario;

    public InventoryCloseEvent(HumanEntity giocatore, Inventory inventario) {
        this.giocatore = giocatore;
        this.inventario = inventario;
    }

    public HumanEntity getPlayer() { return giocatore; }

    public Inventory getInventory() { return inventario; }
}

// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class AbstractHorse extends Entity implements InventoryHolder {
    private final UUID padrone;
    private final Inventory inventario = new Inventory(this, 17);

    public AbstractHorse(UUID id, Location posto, UUID padrone) {
        super(id, posto);
        this.padrone = padrone;
    }

    public UUID getOwnerUniqueId() { return padrone; }

    public Inventory getInventory() { return inventario; }
}

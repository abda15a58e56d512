// Stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class AbstractHorse extends Entity implements InventoryHolder {
    private final UUID padrone;
    /**
     * Always 17 slots; Bukkit's size varies by horse kind.
     */
    private final Inventory inventario = new Inventory(this, 17);

    public AbstractHorse(UUID id, Location posto, UUID padrone) { super(id, posto); this.padrone = padrone; }

    public UUID getOwnerUniqueId() { return padrone; }
    public Inventory getInventory() { return inventario; }
}

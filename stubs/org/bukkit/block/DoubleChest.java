// Stand-in.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final Container sinistra, destra;
    private final Inventory inventario = new Inventory(this, 54);

    public DoubleChest(Container sinistra, Container destra) {
        this.sinistra = sinistra;
        this.destra = destra;
        // Both halves get one new, empty inventory; Bukkit's joins both chests' contents.
        sinistra.inventario = destra.inventario = inventario;
    }

    public InventoryHolder getLeftSide() { return sinistra; }
    public InventoryHolder getRightSide() { return destra; }
    public Inventory getInventory() { return inventario; }
}

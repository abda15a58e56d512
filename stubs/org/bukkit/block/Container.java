// Stand-in.
package org.bukkit.block;

import org.bukkit.block.data.*;
import org.bukkit.inventory.*;

public class Container extends TileState implements InventoryHolder {
    Inventory inventario = new Inventory(this, 27);
    public Container(BlockData dati) { super(dati); }
    public Inventory getInventory() { return inventario; }
}

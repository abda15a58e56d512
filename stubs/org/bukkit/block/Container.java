// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Container extends TileState implements InventoryHolder {
    Inventory inventario = new Inventory(this, 27);

    public Container(BlockData dati) { super(dati); }

    public Inventory getInventory() { return inventario; }
}

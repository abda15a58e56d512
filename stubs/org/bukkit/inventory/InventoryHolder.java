// Stand-in di Paper.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}

// Stand-in.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory(InventoryHolder holder) { super(holder, 41); }
    /**
     * Always slot 0; Bukkit uses the selected hotbar slot and never gives null.
     */
    public ItemStack getItemInMainHand() { return getItem(0); }
}

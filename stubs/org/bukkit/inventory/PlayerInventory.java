// Stand-in di Paper.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private int mano;

    public PlayerInventory(InventoryHolder holder) { super(holder, 41); }

    public void setHeldItemSlot(int casella) { mano = casella; }

    public ItemStack getItemInMainHand() { return getItem(mano); }
}

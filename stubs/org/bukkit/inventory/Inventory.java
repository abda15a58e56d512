// Stand-in.
package org.bukkit.inventory;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] caselle;

    public Inventory(InventoryHolder holder, int n) { this.holder = holder; caselle = new ItemStack[n]; }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return caselle.length; }
    public ItemStack getItem(int i) { return caselle[i]; }
    public void setItem(int i, ItemStack oggetto) { caselle[i] = oggetto; }

    public ItemStack[] getContents() { return caselle.clone(); }

    public void setContents(ItemStack[] contenuto) {
        // Extra entries are dropped; Bukkit throws IllegalArgumentException when the array exceeds
        // the size.
        for (int i = 0; i < caselle.length; i++) caselle[i] = i < contenuto.length ? contenuto[i] : null;
    }
}

// Stand-in.
package org.bukkit.inventory;

import java.util.*;
import java.util.function.*;

import net.kyori.adventure.text.*;
import org.bukkit.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material tipo;
    private int quanti;
    private ItemMeta meta;

    public ItemStack(Material tipo) { this(tipo, 1); }

    public ItemStack(Material tipo, int quanti) { this.tipo = tipo; this.quanti = quanti; }

    public Material getType() { return tipo; }
    public int getAmount() { return quanti; }
    public void setAmount(int quanti) { this.quanti = quanti; }
    public int getMaxStackSize() { return tipo.getMaxStackSize(); }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Every type gets a Damageable, even air; Bukkit gives a type-specific meta, and null for air.
     */
    public ItemMeta getItemMeta() { return meta == null ? new Damageable() : meta.clone(); }
    public Map<Enchantment, Integer> getEnchantments() { return getItemMeta().getEnchants(); }
    public boolean containsEnchantment(Enchantment e) { return getEnchantments().containsKey(e); }
    public boolean isSimilar(ItemStack o) { return o != null && tipo == o.tipo && getItemMeta().equals(o.getItemMeta()); }
    public boolean equals(Object o) { return o instanceof ItemStack i && isSimilar(i) && quanti == i.quanti; }
    public int hashCode() { return Objects.hash(tipo, quanti, getItemMeta()); }

    public boolean editMeta(Consumer<? super ItemMeta> modifica) {
        meta = getItemMeta();
        modifica.accept(meta);
        // Always true; Paper returns false for items without meta, such as air.
        return true;
    }

    public Component effectiveName() {
        return Objects.requireNonNullElse(getItemMeta().displayName(), Component.text(tipo.name().toLowerCase().replace('_', ' ')));
    }

    public String toString() { return tipo + (quanti > 1 ? "x" + quanti : "") + (meta == null ? "" : meta); }

    public ItemStack clone() { ItemStack c = new ItemStack(tipo, quanti); c.meta = meta; return c; }
}

// Stand-in di Paper.
package org.bukkit.inventory;

import java.util.*;
import java.util.function.*;

import net.kyori.adventure.text.*;
import org.bukkit.*;
import org.bukkit.enchantments.*;
import org.bukkit.inventory.meta.*;

public class ItemStack implements Cloneable {
    private final Material tipo;
    private int quanti;
    private ItemMeta meta;

    public ItemStack(Material tipo) { this(tipo, 1); }

    public ItemStack(Material tipo, int quanti) {
        this.tipo = tipo;
        this.quanti = quanti;
    }

    public Material getType() { return tipo; }

    public int getAmount() { return quanti; }

    public void setAmount(int quanti) { this.quanti = quanti; }

    public int getMaxStackSize() { return tipo.getMaxStackSize(); }

    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() { return meta == null ? new Damageable() : meta.clone(); }

    public boolean setItemMeta(ItemMeta m) {
        meta = m == null ? null : m.clone();
        return true;
    }

    public boolean editMeta(Consumer<? super ItemMeta> modifica) {
        ItemMeta m = getItemMeta();
        modifica.accept(m);
        return setItemMeta(m);
    }

    public Component effectiveName() {
        Component nome = getItemMeta().displayName();
        return nome != null ? nome : Component.text(tipo.name().toLowerCase(Locale.ROOT).replace('_', ' '));
    }

    public Map<Enchantment, Integer> getEnchantments() { return getItemMeta().getEnchants(); }

    public boolean containsEnchantment(Enchantment e) { return getEnchantments().containsKey(e); }

    public boolean isSimilar(ItemStack altro) {
        return altro != null && tipo == altro.tipo && getItemMeta().equals(altro.getItemMeta());
    }

    @Override
    public boolean equals(Object o) { return o instanceof ItemStack i && isSimilar(i) && quanti == i.quanti; }

    @Override
    public int hashCode() { return Objects.hash(tipo, quanti, getItemMeta()); }

    @Override
    public ItemStack clone() {
        ItemStack c = new ItemStack(tipo, quanti);
        c.setItemMeta(meta);
        return c;
    }
}

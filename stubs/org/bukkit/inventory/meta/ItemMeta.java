// Stand-in di Paper.
package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.*;
import org.bukkit.enchantments.*;
import org.bukkit.persistence.*;

public class ItemMeta {
    private Component nome;
    int danno;
    private final Map<Enchantment, Integer> incantesimi = new HashMap<>();
    private final PersistentDataContainer pdc = new PersistentDataContainer();

    public Component displayName() { return nome; }

    public void displayName(Component nome) { this.nome = nome; }

    public Map<Enchantment, Integer> getEnchants() { return Map.copyOf(incantesimi); }

    public boolean addEnchant(Enchantment e, int livello, boolean oltre) {
        incantesimi.put(e, livello);
        return true;
    }

    public PersistentDataContainer getPersistentDataContainer() { return pdc; }

    @Override
    public ItemMeta clone() {
        ItemMeta c = new Damageable();
        c.nome = nome;
        c.danno = danno;
        c.incantesimi.putAll(incantesimi);
        c.pdc.mappa().putAll(pdc.mappa());
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta m && danno == m.danno && Objects.equals(nome, m.nome)
                && incantesimi.equals(m.incantesimi) && pdc.equals(m.pdc);
    }

    @Override
    public int hashCode() { return Objects.hash(nome, danno, incantesimi, pdc); }
}

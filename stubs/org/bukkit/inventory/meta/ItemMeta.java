// Stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.*;
import org.bukkit.enchantments.*;
import org.bukkit.persistence.*;

public class ItemMeta {
    private Component nome;
    int danno;
    private Map<Enchantment, Integer> incantesimi = new HashMap<>();
    private PersistentDataContainer pdc = new PersistentDataContainer();

    public Component displayName() { return nome; }
    public void displayName(Component nome) { this.nome = nome; }
    public Map<Enchantment, Integer> getEnchants() { return Map.copyOf(incantesimi); }
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }
    private List<Object> campi() { return Arrays.asList(nome, danno, incantesimi, pdc); }
    public boolean equals(Object o) { return o instanceof ItemMeta m && campi().equals(m.campi()); }
    public int hashCode() { return campi().hashCode(); }

    /**
     * The restriction flag is ignored and any level is stored; Bukkit also returns true when a new
     * level replaces an old one.
     */
    public boolean addEnchant(Enchantment e, int livello, boolean oltre) { return incantesimi.put(e, livello) == null; }

    public String toString() {
        StringBuilder s = new StringBuilder(danno > 0 ? ":" + danno : "");
        incantesimi.keySet().forEach(e -> s.append('+').append(e.nome()));
        pdc.mappa().forEach((k, v) -> s.append('#').append(k).append('=').append(v));
        return s.toString();
    }

    public ItemMeta clone() {
        ItemMeta c = new Damageable();
        c.nome = nome;
        c.danno = danno;
        c.incantesimi = new HashMap<>(incantesimi);
        c.pdc = new PersistentDataContainer(new HashMap<>(pdc.mappa()));
        return c;
    }
}

// Stand-in.
package org.bukkit.inventory.meta;

/** Qui ogni meta è un Damageable, come per gli oggetti che si consumano. */
public class Damageable extends ItemMeta {
    public int getDamage() { return danno; }
    public void setDamage(int danno) { this.danno = danno; }
}

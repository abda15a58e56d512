// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public interface PotionMeta {
    void setBasePotionType(PotionType tipo);
}

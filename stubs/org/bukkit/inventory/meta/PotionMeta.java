// Stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionType;

public interface PotionMeta {
    void setBasePotionType(PotionType tipo);
}

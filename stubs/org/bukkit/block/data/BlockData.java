// Stand-in.
package org.bukkit.block.data;

import org.bukkit.*;
import org.bukkit.block.*;

public class BlockData {
    private final Material materiale;
    public BlockData(Material materiale) { this.materiale = materiale; }
    public Material getMaterial() { return materiale; }

    public BlockState createBlockState() {
        String n = materiale.name();
        // ENDER_CHEST also becomes a Container here, unlike Bukkit.
        return n.endsWith("CHEST") || n.equals("BARREL") ? new Container(this)
                : n.endsWith("SIGN") ? new Sign(this) : new BlockState(this);
    }
}

// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.block.data;

import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.block.Sign;

public class BlockData {
    private final Material materiale;

    public BlockData(Material materiale) { this.materiale = materiale; }

    public Material getMaterial() { return materiale; }

    public BlockState createBlockState() {
        String n = materiale.name();
        return n.endsWith("CHEST") || n.equals("BARREL") ? new Container(this)
                : n.endsWith("SIGN") ? new Sign(this) : new BlockState(this);
    }
}

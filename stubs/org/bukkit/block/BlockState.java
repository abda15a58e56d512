// Stand-in.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public class BlockState {
    private final BlockData dati;
    Block blocco;
    public BlockState(BlockData dati) { this.dati = dati; }
    public Material getType() { return dati.getMaterial(); }
    public BlockData getBlockData() { return dati; }
    /**
     * Null for a block that was never set, since its state is a fresh AIR one, whereas Bukkit
     * always gives the block.
     */
    public Block getBlock() { return blocco; }
}

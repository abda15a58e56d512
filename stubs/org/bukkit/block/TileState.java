// Stand-in.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.persistence.PersistentDataContainer;

public class TileState extends BlockState {
    private final PersistentDataContainer pdc = new PersistentDataContainer();
    public TileState(BlockData dati) { super(dati); }
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }
}

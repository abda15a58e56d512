// Stand-in.
package org.bukkit.block;

import org.bukkit.block.data.*;
import org.bukkit.block.sign.*;

public class Sign extends TileState {
    /**
     * Only a front side exists here, whereas Bukkit signs also have a back side.
     */
    private final SignSide[] lati = { new SignSide() };
    public Sign(BlockData dati) { super(dati); }
    public SignSide getSide(Side lato) { return lati[lato.ordinal()]; }
}

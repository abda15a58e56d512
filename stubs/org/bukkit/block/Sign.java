// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.block.sign.Side;
import org.bukkit.block.sign.SignSide;

public class Sign extends TileState {
    private final SignSide[] lati = { new SignSide(), new SignSide() };

    public Sign(BlockData dati) { super(dati); }

    public SignSide getSide(Side lato) { return lati[lato.ordinal()]; }
}

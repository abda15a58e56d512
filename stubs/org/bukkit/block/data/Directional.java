// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Directional {
    BlockFace getFacing();

    void setFacing(BlockFace verso);
}

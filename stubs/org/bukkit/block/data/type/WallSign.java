// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;

public class WallSign extends BlockData implements Directional {
    private BlockFace verso = BlockFace.NORTH;

    public WallSign(Material materiale) { super(materiale); }

    public BlockFace getFacing() { return verso; }

    public void setFacing(BlockFace verso) { this.verso = verso; }
}

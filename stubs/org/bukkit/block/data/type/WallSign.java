// Stand-in.
package org.bukkit.block.data.type;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;

public class WallSign extends BlockData {
    private BlockFace verso = BlockFace.NORTH;
    public WallSign(Material materiale) { super(materiale); }
    public BlockFace getFacing() { return verso; }
    /**
     * Accepts UP and DOWN; Bukkit rejects them.
     */
    public void setFacing(BlockFace verso) { this.verso = verso; }
}

// Stand-in.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.block.data.*;

public record Block(World getWorld, int getX, int getY, int getZ) {
    public Location getLocation() { return new Location(getWorld, getX, getY, getZ); }

    /**
     * Returns the stored state object itself, so changes to it stick without update(), whereas
     * Bukkit returns a snapshot. getState(boolean) below also ignores its flag.
     */
    public BlockState getState() {
        BlockState s = getWorld.blocchi.get(this);
        return s != null ? s : Material.AIR.createBlockData().createBlockState();
    }

    public BlockState getState(boolean istantanea) { return getState(); }
    public Material getType() { return getState().getType(); }
    public BlockData getBlockData() { return getState().getBlockData(); }

    public void setBlockData(BlockData dati) {
        BlockState s = dati.createBlockState();
        s.blocco = this;
        getWorld.blocchi.put(this, s);
    }

    public Block getRelative(int dx, int dy, int dz) { return new Block(getWorld, getX + dx, getY + dy, getZ + dz); }
    public Block getRelative(BlockFace f) { return getRelative(f.dx, f.dy, f.dz); }
}

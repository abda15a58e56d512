// Stand-in.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only the six axis faces exist here, whereas Bukkit also has the diagonal faces and SELF.
     */
    NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0);
    final int dx, dy, dz;

    BlockFace(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public BlockFace getOppositeFace() { return values()[ordinal() ^ (ordinal() < 4 ? 2 : 1)]; }
}

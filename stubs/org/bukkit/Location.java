// Stand-in.
package org.bukkit;

import org.bukkit.block.Block;

public record Location(World getWorld, double getX, double getY, double getZ) {
    public Block getBlock() {
        return getWorld.getBlockAt((int) Math.floor(getX), (int) Math.floor(getY), (int) Math.floor(getZ));
    }

    /**
     * Ignores the worlds, whereas Bukkit's distance throws when the two locations are in different
     * worlds.
     */
    public double distance(Location l) {
        return Math.sqrt(Math.pow(getX - l.getX, 2) + Math.pow(getY - l.getY, 2) + Math.pow(getZ - l.getZ, 2));
    }
}

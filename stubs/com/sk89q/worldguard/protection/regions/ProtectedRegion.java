// Stand-in.
package com.sk89q.worldguard.protection.regions;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;

/** Una scatola da min a max, con i membri. */
public record ProtectedRegion(String id, Block min, Block max, Set<UUID> membri) {
    /**
     * Compares exact coordinates with the corner blocks, so x 5.5 falls outside a box whose max
     * block is at x 5. WorldGuard tests the block point instead and counts it in.
     */
    public boolean contiene(Location l) {
        return l.getWorld() == min.getWorld() && l.getX() >= min.getX() && l.getY() >= min.getY() && l.getZ() >= min.getZ()
                && l.getX() <= max.getX() && l.getY() <= max.getY() && l.getZ() <= max.getZ();
    }
}

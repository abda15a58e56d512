// Stand-in di WorldGuard.
package com.sk89q.worldguard.protection.regions;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.*;

public record ProtectedRegion(String id, Block da, Block a, Set<UUID> membri) {
    public boolean contiene(Location l) {
        return l.getWorld() == da.getWorld()
                && l.getX() >= Math.min(da.getX(), a.getX()) && l.getX() <= Math.max(da.getX(), a.getX())
                && l.getY() >= Math.min(da.getY(), a.getY()) && l.getY() <= Math.max(da.getY(), a.getY())
                && l.getZ() >= Math.min(da.getZ(), a.getZ()) && l.getZ() <= Math.max(da.getZ(), a.getZ());
    }
}

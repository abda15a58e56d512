// Stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;

public class Entity {
    private final UUID id;
    private Location posto;

    public Entity(UUID id, Location posto) { this.id = id; this.posto = posto; }

    public UUID getUniqueId() { return id; }
    public Location getLocation() { return posto; }
    public World getWorld() { return posto.getWorld(); }

    /**
     * Always moves and returns true; Bukkit's teleport can fail and return false.
     */
    public boolean teleport(Location l) { posto = l; return true; }
}

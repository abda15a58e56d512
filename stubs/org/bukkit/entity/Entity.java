// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final UUID id;
    private Location posto;

    public Entity(UUID id, Location posto) {
        this.id = id;
        this.posto = posto;
    }

    public UUID getUniqueId() { return id; }

    public Location getLocation() { return posto; }

    public World getWorld() { return posto.getWorld(); }

    public boolean teleport(Location l) {
        posto = l;
        return true;
    }
}

// Stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public class World {
    private final String nome;
    public Map<Block, BlockState> blocchi = new HashMap<>();
    public List<Entity> entita = new ArrayList<>();
    public World(String nome) { this.nome = nome; }
    public String getName() { return nome; }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }
    /**
     * Always 0, 64, 0, whereas Bukkit returns each world's own spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
}

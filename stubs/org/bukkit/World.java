// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;

public class World {
    private final String nome;
    public final Map<Block, BlockState> blocchi = new HashMap<>();
    public final List<Entity> entita = new ArrayList<>();

    public World(String nome) { this.nome = nome; }

    public String getName() { return nome; }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }
}

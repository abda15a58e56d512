// Stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.data.*;
import org.bukkit.block.data.type.*;

public enum Material {
    AIR, STONE, DIRT, COAL, IRON_INGOT, DIAMOND, BREAD, APPLE, IRON_SWORD, DIAMOND_SWORD, IRON_PICKAXE, BOW, IRON_HELMET,
    DIAMOND_HELMET, LEATHER_BOOTS, PAPER, POTION, ENCHANTED_BOOK, TORCH, CHEST, TRAPPED_CHEST, BARREL, OAK_SIGN, OAK_WALL_SIGN;
    public boolean isAir() { return this == AIR; }

    public int getMaxStackSize() {
        return name().matches(".*_(SWORD|PICKAXE|AXE|SHOVEL|HOE|HELMET|CHESTPLATE|LEGGINGS|BOOTS|BUCKET)"
                + "|BOW|CROSSBOW|SHEARS|POTION|ENCHANTED_BOOK") ? 1 : name().endsWith("SIGN") ? 16 : 64;
    }

    public BlockData createBlockData() { return name().endsWith("_WALL_SIGN") ? new WallSign(this) : new BlockData(this); }

    /**
     * Only uppercases the name, so "minecraft:stone" gives null here, while Bukkit strips that
     * prefix and turns spaces into underscores.
     */
    public static Material matchMaterial(String nome) {
        try {
            return valueOf(nome.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

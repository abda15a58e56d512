// Stand-in di Paper.
package org.bukkit;

import java.util.*;

import org.bukkit.block.data.*;
import org.bukkit.block.data.type.*;

public enum Material {
    AIR, STONE, COBBLESTONE, GRANITE, DIORITE, ANDESITE, DIRT, GRASS_BLOCK, SAND, GRAVEL, OAK_LOG, OAK_PLANKS,
    COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, REDSTONE, RAW_IRON, BREAD, APPLE, CARROT, COOKED_BEEF,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, DIAMOND_SWORD, WOODEN_PICKAXE, IRON_PICKAXE, DIAMOND_PICKAXE,
    IRON_AXE, IRON_SHOVEL, IRON_HOE, BOW, CROSSBOW, WATER_BUCKET, SHEARS, LEATHER_HELMET, IRON_HELMET,
    DIAMOND_HELMET, LEATHER_CHESTPLATE, IRON_CHESTPLATE, IRON_LEGGINGS, LEATHER_BOOTS, IRON_BOOTS, DIAMOND_BOOTS,
    PAPER, POTION, ENCHANTED_BOOK, TORCH, ARROW, CHEST, TRAPPED_CHEST, BARREL, OAK_SIGN, OAK_WALL_SIGN;

    public boolean isAir() { return this == AIR; }

    public int getMaxStackSize() {
        return name().matches(".*_(SWORD|PICKAXE|AXE|SHOVEL|HOE|HELMET|CHESTPLATE|LEGGINGS|BOOTS|BUCKET)"
                + "|BOW|CROSSBOW|SHEARS|POTION|ENCHANTED_BOOK") ? 1 : name().endsWith("SIGN") ? 16 : 64;
    }

    public BlockData createBlockData() {
        return name().endsWith("_WALL_SIGN") ? new WallSign(this) : new BlockData(this);
    }

    public static Material matchMaterial(String nome) {
        try {
            return valueOf(nome.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

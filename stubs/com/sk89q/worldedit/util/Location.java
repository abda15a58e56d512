// Stand-in.
package com.sk89q.worldedit.util;

/**
 * Only wraps the Bukkit location; WorldEdit's Location holds an extent and a position vector
 * instead.
 */
public record Location(org.bukkit.Location bukkit) {
}

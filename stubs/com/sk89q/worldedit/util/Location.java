// Stand-in di WorldGuard.
package com.sk89q.worldedit.util;

public record Location(org.bukkit.Location bukkit) {
}

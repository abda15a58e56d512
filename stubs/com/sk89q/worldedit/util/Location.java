// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldedit.util;

public record Location(org.bukkit.Location bukkit) {
}

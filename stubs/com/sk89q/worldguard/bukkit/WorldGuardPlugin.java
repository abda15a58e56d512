// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldguard.bukkit;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    /** Stand-in: le regioni, fatte dalla console. */
    public final List<ProtectedRegion> regioni = new ArrayList<>();

    public static WorldGuardPlugin inst() { return getPlugin(WorldGuardPlugin.class); }

    public LocalPlayer wrapOfflinePlayer(OfflinePlayer p) { return new LocalPlayer(p.getUniqueId()); }
}

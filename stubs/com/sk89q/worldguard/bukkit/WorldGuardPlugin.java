// Stand-in.
package com.sk89q.worldguard.bukkit;

import java.util.*;

import com.sk89q.worldguard.*;
import com.sk89q.worldguard.protection.regions.*;
import org.bukkit.*;
import org.bukkit.plugin.java.*;

public class WorldGuardPlugin extends JavaPlugin {
    // non è di WorldGuard:
    public List<ProtectedRegion> regioni = new ArrayList<>();
    public static WorldGuardPlugin inst() { return getPlugin(WorldGuardPlugin.class); }
    public LocalPlayer wrapOfflinePlayer(OfflinePlayer p) { return new LocalPlayer(p.getUniqueId()); }
}

// Stand-in.
package com.sk89q.worldguard.protection.regions;

import java.util.*;

import com.sk89q.worldedit.util.*;
import com.sk89q.worldguard.*;
import com.sk89q.worldguard.bukkit.*;
import com.sk89q.worldguard.protection.*;

public class RegionQuery {
    public ApplicableRegionSet getApplicableRegions(Location l) {
        return new ApplicableRegionSet(WorldGuardPlugin.inst().regioni.stream().filter(r -> r.contiene(l.bukkit())).toList());
    }

    public boolean testBuild(Location l, LocalPlayer giocatore) {
        ApplicableRegionSet s = getApplicableRegions(l);
        // True only when no box applies or the player is a member of all of them, whereas
        // WorldGuard's testBuild also weighs the build flag, priorities and owners.
        return s.size() == 0 || s.isMemberOfAll(giocatore);
    }
}

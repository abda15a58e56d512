// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldguard.protection.regions;

import java.util.List;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionQuery {
    public ApplicableRegionSet getApplicableRegions(Location l) {
        List<ProtectedRegion> qui = WorldGuardPlugin.inst().regioni.stream().filter(r -> r.contiene(l.bukkit())).toList();
        return new ApplicableRegionSet(qui);
    }

    public boolean testBuild(Location l, LocalPlayer giocatore) {
        ApplicableRegionSet s = getApplicableRegions(l);
        return s.size() == 0 || s.isMemberOfAll(giocatore);
    }
}

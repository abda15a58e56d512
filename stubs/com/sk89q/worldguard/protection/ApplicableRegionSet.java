// Stand-in.
package com.sk89q.worldguard.protection;

import java.util.*;

import com.sk89q.worldguard.*;
import com.sk89q.worldguard.protection.regions.*;

public record ApplicableRegionSet(List<ProtectedRegion> regioni) {
    public int size() { return regioni.size(); }

    public boolean isMemberOfAll(LocalPlayer giocatore) {
        // Looks only at the membri set, whereas WorldGuard's isMemberOfAll also accepts owners and
        // members inherited from parent regions.
        return regioni.stream().allMatch(r -> r.membri().contains(giocatore.getUniqueId()));
    }
}

// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldguard.protection;

import java.util.List;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public record ApplicableRegionSet(List<ProtectedRegion> regioni) {
    public int size() { return regioni.size(); }

    public boolean isMemberOfAll(LocalPlayer giocatore) {
        return regioni.stream().allMatch(r -> r.membri().contains(giocatore.getUniqueId()));
    }
}

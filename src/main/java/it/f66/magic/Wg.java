/*
 * Answers, for a player and a location, which kind of WorldGuard region covers the spot and
 * whether the player may build there. Checks can share one region query and one wrapped player,
 * both kept in static fields. inizio opens that shared session and fine ends it. A check run while
 * no session is open makes its own session and closes it again.
 */
package it.f66.magic;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.*;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import org.bukkit.*;

/** Le regioni di WorldGuard; caricata solo se WorldGuard è attivo. */
final class Wg {

    enum Zona { LIBERA, MEMBRO, ESTRANEO }

    private static RegionQuery query;
    private static LocalPlayer giocatore;

    private Wg() { }

    static void inizio(OfflinePlayer p) {
        query = WorldGuard.getInstance().getPlatform().getRegionContainer().createQuery();
        giocatore = WorldGuardPlugin.inst().wrapOfflinePlayer(p);
    }

    static void fine() {
        query = null;
        giocatore = null;
    }

    static Zona zona(OfflinePlayer p, Location l) {
        // While a session is open, p is ignored and the player given to inizio is the one tested.
        boolean solo = query == null;
        if (solo) inizio(p);
        var regioni = query.getApplicableRegions(BukkitAdapter.adapt(l));
        // Two regions where the player is a member of only one give ESTRANEO, since isMemberOfAll
        // needs every applicable region.
        var zona = regioni.size() == 0 ? Zona.LIBERA : regioni.isMemberOfAll(giocatore) ? Zona.MEMBRO : Zona.ESTRANEO;
        if (solo) fine();
        return zona;
    }

    static boolean costruisce(OfflinePlayer p, Location l) {
        boolean solo = query == null;
        if (solo) inizio(p);
        boolean si = query.testBuild(BukkitAdapter.adapt(l), giocatore);
        if (solo) fine();
        return si;
    }
}

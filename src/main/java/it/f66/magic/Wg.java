package it.f66.magic;

import java.util.function.Supplier;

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
        return passo(p, () -> {
            var regioni = query.getApplicableRegions(BukkitAdapter.adapt(l));
            return regioni.size() == 0 ? Zona.LIBERA : regioni.isMemberOfAll(giocatore) ? Zona.MEMBRO : Zona.ESTRANEO;
        });
    }

    static boolean costruisce(OfflinePlayer p, Location l) {
        return passo(p, () -> query.testBuild(BukkitAdapter.adapt(l), giocatore));
    }

    /** Fuori da un passo, la domanda apre e chiude il suo. */
    private static <T> T passo(OfflinePlayer p, Supplier<T> domanda) {
        boolean solo = query == null;
        if (solo) inizio(p);
        try {
            return domanda.get();
        } finally {
            if (solo) fine();
        }
    }
}

package it.f66.magic;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.TileState;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

/**
 * Decide chi può aprire cosa, mettendo insieme Dio (le chiavi e le zone) e
 * WorldGuard (le regioni).
 */
final class Accesso {

    /** Quanto si può fare su un contenitore. */
    enum Verdetto { TUA, APRIBILE, CHIUSA, SPECIALE }

    /**
     * @param keyDi di chi è la key ("" se tua), null se non c'è una key
     * @param cartelloKey il cartello della key, se c'è una key
     */
    record Esito(Verdetto verdetto, String motivo, Block cartelloKey, String keyDi) {
        /**
         * A result built this way carries no key, so keyDi is null and keyAltrui() is false.
         */
        Esito(Verdetto verdetto, String motivo, Block cartelloKey) { this(verdetto, motivo, cartelloKey, null); }
        /**
         * An empty keyDi means the key is the player's own, so only a non-empty name counts as
         * someone else's key.
         */
        boolean keyAltrui() { return keyDi != null && !keyDi.isEmpty(); }
    }

    /** Etichetta che rende una cassa "cassa-morte" degli assedi. */
    static final NamespacedKey CASSA_ASSEDIO =
            NamespacedKey.fromString("assedio:cassa-morte");

    private final Magic plugin;
    private Plugin dio;
    private Method dioMagic;
    private boolean dioVecchio;
    /**
     * Time of the last logged Dio error. It starts at 0, so the first error is always logged.
     */
    private long erroreDio;
    /** WorldGuard è presente e attivo. */
    private final boolean wg;

    Accesso(Magic plugin) {
        this.plugin = plugin;
        aggancia(Bukkit.getPluginManager().getPlugin("Dio"));
        Plugin z = Bukkit.getPluginManager().getPlugin("WorldGuard");
        this.wg = z != null && z.isEnabled();
    }

    /** Aggancia (o sgancia, con null) il plugin Dio e la sua API. Chiamato anche al volo. */
    void aggancia(Plugin p) {
        // All three fields are reset first, so a failed or null hook never leaves a stale method
        // from the previous plugin.
        dio = null;
        dioMagic = null;
        dioVecchio = false;
        if (p == null || !p.isEnabled()) return;
        try {
            // Se Dio c'è ma è vecchio, magic() non esiste.
            dioMagic = p.getClass().getMethod("magic",
                    UUID.class, Block.class);
            dio = p;
        } catch (NoSuchMethodException ex) {
            // dio stays null here, so dio() answers null, as if Dio were absent.
            dioVecchio = true;
        }
    }

    /** Dio c'è ma non ha ancora l'hook magic(): va aggiornato. */
    boolean dioVecchio() {
        return dioVecchio;
    }

    /** Riga di stato per l'avvio. */
    String descrivi() {
        return Lang.t(null, "log.access",
                "dio", Lang.t(null, dio != null ? "log.dio-yes"
                        : dioVecchio ? "log.dio-too-old" : "log.dio-no"),
                "wg", Lang.t(null, wg ? "log.yes" : "log.no"));
    }

    /** Apre il passo di WorldGuard per conto del giocatore. */
    void inizioPasso(OfflinePlayer p) {
        if (wg) Wg.inizio(p);
    }

    void finePasso() {
        if (wg) Wg.fine();
    }

    /** La cassa è una cassa-morte degli assedi? */
    static boolean diAssedio(BlockState st) {
        return st instanceof TileState t
                && t.getPersistentDataContainer().has(CASSA_ASSEDIO, PersistentDataType.STRING);
    }

    /**
     * Accorpa i contenitori che contano come uno solo (un chest con il suo
     * doppio): vale il più restrittivo, e il nome della key si prende dal
     * primo che l'ha.
     */
    Esito blocchi(OfflinePlayer p, boolean bypass, List<Block> membri) {
        // Verdetto ordinals grow with restriction (TUA < APRIBILE < CHIUSA < SPECIALE). The
        // highest wins, and on a tie the result with a sign block wins.
        Esito mig = null;
        String chiave = null;
        for (Block b : membri) {
            Esito e = blocco(p, bypass, b);
            if (mig == null || e.verdetto().ordinal() > mig.verdetto().ordinal()
                    || e.verdetto() == mig.verdetto()
                    && mig.cartelloKey() == null && e.cartelloKey() != null) mig = e;
            // A "" (own key) is replaced by any later key, so another owner's name wins over "".
            if (e.keyDi() != null && (chiave == null || chiave.isEmpty())) chiave = e.keyDi();
        }
        // An empty list of members counts as fully yours.
        if (mig == null) return new Esito(Verdetto.TUA, "", null);
        return new Esito(mig.verdetto(), mig.motivo(), mig.cartelloKey(), chiave);
    }

    /** Cavalli: solo il padrone. Il resto come il blocco su cui sta. */
    Esito entita(OfflinePlayer p, Entity e) {
        // A horse with no owner never matches, so it is closed. Horses ignore bypass entirely.
        if (e instanceof AbstractHorse h)
            return p.getUniqueId().equals(h.getOwnerUniqueId())
                    ? new Esito(Verdetto.TUA, "", null)
                    : new Esito(Verdetto.CHIUSA,
                            Lang.t(p.getPlayer(), "reason.animal"), null);
        // Entities never get bypass here.
        return blocco(p, false, e.getLocation().getBlock());
    }

    /** La catena di decisione, uguale per blocco ed entità. */
    private Esito blocco(OfflinePlayer p, boolean bypass, Block b) {
        Player me = p.getPlayer();
        // Cassa-morte d'assedio: speciale.
        if (diAssedio(b.getState(false)))
            return new Esito(Verdetto.SPECIALE,
                    Lang.t(me, "reason.assedio"), null);
        String dt = dio(p.getUniqueId(), b);
        // Dio la segna come speciale.
        if ("speciale".equals(dt))
            return new Esito(Verdetto.SPECIALE,
                            Lang.t(me, "reason.dio-special"), null);
        // La key si legge prima del bypass, così anche col bypass si sa di chi è.
        // dt: "key-<tipo>:x,y,z:padrone" oppure "<ruolo>:zona".
        Block keyBlock = null;
        // The limit of 3 keeps any ':' inside the owner's name in kp[2].
        String[] kp = dt != null && dt.startsWith("key-") ? dt.split(":", 3) : null;
        if (kp != null) keyBlock = cartello(b.getWorld(), kp[1]);
        // "" is your own key, otherwise the owner's name, or "?" when the string carries none.
        String keyDi = kp == null ? null
                : "key-tua".equals(kp[0]) ? "" : kp.length > 2 ? kp[2] : "?";
        // Bypass returns before WorldGuard, but still with the sign and the owner already read.
        if (bypass) return new Esito(Verdetto.TUA, "", keyBlock, keyDi);
        // WorldGuard vince su key e zone.
        Wg.Zona zona = wg ? Wg.zona(p, b.getLocation()) : Wg.Zona.LIBERA;
        // A WorldGuard outsider is closed even with their own key or as zone leader.
        if (zona == Wg.Zona.ESTRANEO)
            return new Esito(Verdetto.CHIUSA,
                    Lang.t(me, "reason.wg"), null);
        if (kp != null) {
            return switch (kp[0]) {
                case "key-tua" -> new Esito(Verdetto.TUA, "", keyBlock, keyDi);
                // Only your own key gives back the sign block. Trusted and other keys carry just
                // the owner.
                case "key-fidato" -> new Esito(Verdetto.APRIBILE,
                        Lang.t(me, "reason.key", "owner", keyDi), null, keyDi);
                default -> new Esito(Verdetto.CHIUSA,
                        Lang.t(me, "reason.key", "owner", keyDi), null, keyDi);
            };
        }
        if (dt != null) {
            // The limit of 2 keeps the whole zone name after the first ':'.
            String[] zp = dt.split(":", 2);
            String zn = zp.length > 1 ? zp[1] : "?";
            // The "estraneo:?" error reply lands in default, so a failing Dio closes the
            // container.
            return switch (zp[0]) {
                case "capo" -> new Esito(Verdetto.TUA, "", null);
                case "membro" -> new Esito(Verdetto.APRIBILE,
                        Lang.t(me, "reason.zone-member", "zone", zn), null);
                default -> new Esito(Verdetto.CHIUSA,
                        Lang.t(me, "reason.zone", "zone", zn), null);
            };
        }
        // Dio non dice nulla: membro della regione WorldGuard = apribile.
        if (zona == Wg.Zona.MEMBRO)
            return new Esito(Verdetto.APRIBILE,
                    Lang.t(me, "reason.wg-member"), null);
        // Neither Dio nor WorldGuard objects.
        return new Esito(Verdetto.TUA, "", null);
    }

    /**
     * Si può costruire qui? bypass = sempre; poi Dio (solo il capo della zona)
     * e WorldGuard.
     */
    boolean costruibile(OfflinePlayer p, boolean bypass, Block b) {
        if (bypass) return true;
        String dt = dio(p.getUniqueId(), b);
        // Dio nega se non sei il capo della zona: nessuna key basta.
        if (dt != null && !dt.startsWith("capo:")) return false;
        return !wg || Wg.costruisce(p, b.getLocation());
    }

    /** "x,y,z" di una key → il blocco del cartello. */
    private static Block cartello(World w, String pos) {
        String[] xyz = pos.split(",");
        if (xyz.length != 3) return null;
        try {
            // Any part that is not an integer gives null instead of throwing.
            return w.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private String dio(UUID uuid, Block b) {
        // Dio disattivato: se ce n'è un altro attivo, ci si riaggancia.
        if (dio != null && !dio.isEnabled()) {
            Plugin sost = Bukkit.getPluginManager().getPlugin("Dio");
            if (sost != null && sost != dio && sost.isEnabled()) aggancia(sost);
        }
        if (dio == null) return null;
        try {
            // A non-String return throws ClassCastException, which is caught below like any other
            // failure.
            return (String) dioMagic.invoke(dio, uuid, b);
        } catch (ReflectiveOperationException | RuntimeException ex) {
            // In errore, meglio chiuso che aperto.
            // Il log al massimo una volta al minuto.
            long ora = System.currentTimeMillis();
            // ora < erroreDio handles the clock going backwards, so logging is not muted until it
            // catches up.
            if (ora - erroreDio >= 60_000L || ora < erroreDio) {
                erroreDio = ora;
                // The plugin's own exception is logged, not the reflection wrapper.
                Throwable vero = ex instanceof InvocationTargetException ite
                        && ite.getCause() != null ? ite.getCause() : ex;
                plugin.getLogger().log(Level.WARNING,
                        Lang.t(null, "log.dio-error", "error", vero), vero);
            }
            return "estraneo:?";
        }
    }
}

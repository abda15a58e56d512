/*
 * Runs the storage sort in two steps. A command scans the cube around the player into a Scansione
 * that snapshots each allowed container. The scan is kept as the player's pending plan with a
 * timeout and shown as a book. Confirming re-checks every snapshot, pools and compacts all stacks,
 * and splits them by leaf and group. Regole.pianifica then assigns them to containers, each
 * container's contents are laid out, and everything is written back only if item counts match.
 * Plans are dropped on cancel, timeout, quit or finisciTutto.
 */
package it.f66.magic;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.OfflinePlayer;
import org.bukkit.block.*;
import org.bukkit.block.sign.Side;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/** Il riordino del magazzino: scansione, piano da confermare, esecuzione e resoconto. */
final class Magazzino implements Listener {

    /**
     * When fatto is false, nothing was written and motivo holds the translated reason. righe holds
     * one String array per container that received items.
     */
    record Resoconto(boolean fatto, String motivo, int contenitori, int pile, int esclusi, int conChiave, List<Object> righe) { }

    /** I contenitori del giocatore attorno a un blocco. */
    static final class Scansione {
        /** Un contenitore: i blocchi, la foto del contenuto, la categoria del cartello. */
        record Trovato(List<Block> membri, ItemStack[] foto, String categoria) { }

        final int raggio;
        final List<Trovato> trovati = new ArrayList<>();
        int esclusi;
        int conChiave;

        /**
         * Every block within raggio on each axis is visited, (2·raggio+1)³ blocks in all, so
         * radius 3 checks 343 blocks. inizioPasso and finePasso bracket the whole pass, and the
         * finally block runs finePasso even if the scan throws.
         */
        Scansione(OfflinePlayer p, boolean bypass, boolean chiavi, Block centro, int raggio, Accesso accesso) {
            this.raggio = raggio;
            // i blocchi già visti: la cassa doppia una volta
            Set<Block> visti = new HashSet<>();
            if (accesso != null) accesso.inizioPasso(p);
            try {
                for (int x = -raggio; x <= raggio; x++) {
                    for (int y = -raggio; y <= raggio; y++) {
                        for (int z = -raggio; z <= raggio; z++) {
                            var b = centro.getRelative(x, y, z);
                            if (visti.add(b) && b.getState() instanceof Container c) aggiungi(p, bypass, chiavi, c.getInventory(), accesso, visti);
                        }
                    }
                }
            } finally {
                if (accesso != null) accesso.finePasso();
            }
        }

        private void aggiungi(OfflinePlayer p, boolean bypass, boolean chiavi, Inventory inv, Accesso accesso, Set<Block> visti) {
            // Holders other than chests, trapped chests, barrels and double chests yield no blocks
            // and are ignored.
            var m = Riordino.blocchi(inv.getHolder());
            if (m.isEmpty()) return;
            visti.addAll(m);
            var e = accesso == null ? null : accesso.blocchi(p, bypass, m);
            // Without Accesso every container is taken. A container is excluded when its verdict
            // is not TUA or its key belongs to someone else. The player's own keyed containers are
            // only counted unless the scan was asked with chiavi.
            if (e != null && (e.verdetto() != Accesso.Verdetto.TUA || e.keyAltrui())) {
                esclusi++;
            } else if (e != null && e.keyDi() != null && !chiavi) {
                conChiave++;
            } else {
                // The snapshot is compared again at confirmation to detect changes made in the
                // meantime.
                trovati.add(new Trovato(m, inv.getContents(), categoria(m, e == null ? null : e.cartelloKey())));
            }
        }

        private static String categoria(List<Block> membri, Block cartelloKey) {
            for (Block b : membri) {
                for (BlockFace f : List.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST, BlockFace.UP)) {
                    Block s = b.getRelative(f);
                    // For each member, the neighbours are checked north, east, south, west, then
                    // above. A neighbour counts only if it is a sign attached to that very block
                    // and is not the key sign. The first one whose front line names a known
                    // category wins.
                    String nome = s.equals(cartelloKey) || !(s.getState() instanceof Sign cartello) || !Cartelli.attaccato(s).equals(b)
                            ? null : JavaPlugin.getPlugin(Magic.class).categorie.trova(Cartelli.testo(cartello.getSide(Side.FRONT).line(0)));
                    if (nome != null) return nome;
                }
            }
            return null;
        }
    }

    private record Piano(Scansione scansione, BukkitTask scadenza) { }

    private final Magic plugin;
    /**
     * Keyed by player, so each player has at most one pending plan.
     */
    private final Map<Player, Piano> piani = new HashMap<>();

    Magazzino(Magic plugin) { this.plugin = plugin; }

    void comando(Player p, String raggio) { scansiona(p, raggio, false); }

    void chiavi(Player p, String raggio) { scansiona(p, raggio, true); }

    private void scansiona(Player p, String testo, boolean chiavi) {
        int raggio;
        try {
            // With no argument the default radius is used. An unparsable argument becomes -1, so
            // it fails the range check below.
            raggio = testo == null ? plugin.raggioDiSerie : Integer.parseInt(testo);
        } catch (NumberFormatException e) {
            raggio = -1;
        }
        if (raggio < 1 || raggio > plugin.raggioMassimo) {
            plugin.errore(p, "storage.bad-radius", "max", plugin.raggioMassimo);
            return;
        }
        var s = new Scansione(p, plugin.admin(p), chiavi, p.getLocation().getBlock(), raggio, plugin.accesso);
        if (s.trovati.isEmpty()) {
            plugin.errore(p, "storage.none", "radius", raggio);
            return;
        }
        // Any earlier plan is cancelled first, so its timeout cannot remove the new one.
        togli(p);
        piani.put(p, new Piano(s, plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The timeout reports only if the plan was still pending.
            if (piani.remove(p) != null) plugin.errore(p, "storage.expired");
        }, plugin.secondiConferma * 20L)));
        p.openBook(Libri.piano(p, s, plugin.secondiConferma));
    }

    /**
     * Removes the plan and cancels its timeout, returning null if there was none.
     */
    private Piano togli(Player p) {
        Piano piano = piani.remove(p);
        if (piano != null) piano.scadenza().cancel();
        return piano;
    }

    void annulla(Player p) {
        if (togli(p) == null) plugin.errore(p, "storage.no-plan");
        else plugin.msg(p, "storage.cancelled");
    }

    @EventHandler
    void uscito(PlayerQuitEvent evento) { togli(evento.getPlayer()); }

    void finisciTutto() {
        for (Player p : new ArrayList<>(piani.keySet())) {
            togli(p);
            plugin.errore(p, "storage.ended");
        }
    }

    void conferma(Player p) {
        Piano piano = togli(p);
        if (piano == null) plugin.errore(p, "storage.no-plan");
        else p.openBook(Libri.resoconto(p, esegui(p, piano.scansione())));
    }

    private Resoconto esegui(Player p, Scansione s) {
        int n = s.trovati.size();
        List<Inventory> inventari = new ArrayList<>();
        List<ItemStack> tutto = new ArrayList<>();
        for (var t : s.trovati) {
            var inv = t.membri().get(0).getState() instanceof Container c ? c.getInventory() : null;
            // If any container has gone or changed since the scan, the sort aborts before anything
            // is moved.
            if (inv == null || !Ordine.uguali(inv.getContents(), t.foto())) return fallito(p, "storage.changed");
            inventari.add(inv);
            tutto.addAll(Arrays.asList(t.foto()));
        }
        // le pile per foglia ("" senza categoria), le foglie per gruppo
        var pile = plugin.ordine.compatta(tutto);
        var perFoglia = pile.stream().collect(Collectors.groupingBy(i -> Objects.requireNonNullElse(plugin.categorie.foglia(i.getType()), ""),
                LinkedHashMap::new, Collectors.toCollection(ArrayDeque::new)));
        Map<String, List<Regole.Parte>> gruppi = new LinkedHashMap<>();
        // The group id is the text before the first dot. Uncategorised stacks form the group "",
        // which is then taken out as loose parts.
        perFoglia.forEach((foglia, l) -> gruppi.computeIfAbsent(foglia.split("\\.")[0], k -> new ArrayList<>()).add(new Regole.Parte(foglia, l.size())));
        var sciolte = Objects.requireNonNullElse(gruppi.remove(""), List.<Regole.Parte>of());
        int[] capienze = inventari.stream().mapToInt(Inventory::getSize).toArray();
        // Each container supplies its capacity in slots and its sign category, or null if it has
        // none.
        var parti = Regole.pianifica(capienze, s.trovati.stream().map(Scansione.Trovato::categoria).toArray(String[]::new), new ArrayList<>(gruppi.values()), sciolte);
        // null when the stacks do not fit the containers.
        if (parti == null) return fallito(p, "storage.no-room");
        List<ItemStack> tuttoDopo = new ArrayList<>();
        List<Object> righe = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            List<ItemStack> qui = new ArrayList<>();
            Block b = s.trovati.get(i).membri().get(0);
            Set<String> riga = new LinkedHashSet<>(List.of(b.getX() + " " + b.getY() + " " + b.getZ()));
            for (Regole.Parte parte : parti.get(i)) {
                // The planned number of stacks is pulled from the front of that leaf's queue, so
                // each stack goes to exactly one container.
                for (int k = 0; k < parte.n(); k++) qui.add(perFoglia.get(parte.id()).poll());
                riga.add(parte.id().isEmpty() ? Lang.t(p, "storage.other") : parte.id());
            }
            // Each container contributes exactly capienze[i] entries, padded with nulls, so
            // tuttoDopo lines up with the containers by offset.
            tuttoDopo.addAll(Arrays.asList(plugin.ordine.disponi(plugin.ordine.compatta(qui), capienze[i], 9)));
            if (!qui.isEmpty()) righe.add(riga.toArray(new String[0]));
        }
        // Item counts before and after must match. The check runs before any write, so a failure
        // leaves every container untouched.
        if (!Ordine.conto(tutto).equals(Ordine.conto(tuttoDopo))) return fallito(p, "storage.mismatch");
        // da is the container's offset in tuttoDopo, so capacities 27 and 54 give the ranges 0–27
        // and 27–81.
        for (int i = 0, da = 0; i < n; da += capienze[i++]) {
            inventari.get(i).setContents(tuttoDopo.subList(da, da + capienze[i]).toArray(new ItemStack[0]));
        }
        return new Resoconto(true, null, n, pile.size(), s.esclusi, s.conChiave, righe);
    }

    private static Resoconto fallito(Player p, String chiave) {
        // All counts are zero on failure.
        return new Resoconto(false, Lang.t(p, chiave), 0, 0, 0, 0, List.of());
    }
}

/*
 * Sorts single containers: when a player who has sorting on closes a chest, trapped chest, barrel
 * or horse inventory, and on demand for the block the player looks at. Accesso decides, and a
 * verdict at or before APRIBILE in its declaration order allows the sort. The class also opens the
 * welcome book on a player's first join and hooks Accesso to another plugin, matched by name,
 * while that plugin is enabled.
 */
package it.f66.magic;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.*;
import org.bukkit.inventory.*;

/** Il riordino dei contenitori: alla chiusura, forzato con /rif, e il libro di benvenuto. */
final class Riordino implements Listener {

    private static final List<Material> CONTENITORI = List.of(Material.CHEST, Material.TRAPPED_CHEST, Material.BARREL);

    private final Magic plugin;

    Riordino(Magic plugin) { this.plugin = plugin; }

    @EventHandler
    void chiuso(InventoryCloseEvent evento) {
        if (!(evento.getPlayer() instanceof Player p) || !plugin.acceso(p) || plugin.mondoEscluso(p.getWorld())) return;
        var esito = esito(p, evento.getInventory().getHolder());
        // Verdicts declared after APRIBILE leave the inventory as it is. Unsupported holders give
        // null and are skipped.
        if (esito != null && esito.verdetto().ordinal() <= Accesso.Verdetto.APRIBILE.ordinal()) riordina(evento.getInventory());
    }

    void forza(Player p) {
        // Looks at most 5 blocks ahead.
        Block b = p.getTargetBlockExact(5);
        var esito = b != null && b.getState() instanceof Container c ? esito(p, c.getInventory().getHolder()) : null;
        // The later cast holds because an esito is computed only for a container block. riordina
        // returns false when a tagged item is inside or the stacks do not fit.
        if (esito == null) plugin.errore(p, "force.no-container");
        else if (esito.verdetto().ordinal() > Accesso.Verdetto.APRIBILE.ordinal()) plugin.errore(p, "force.refused", "reason", esito.motivo());
        else if (riordina(((Container) b.getState()).getInventory())) plugin.msg(p, "force.done");
        else plugin.errore(p, "force.untouchable");
    }

    private Accesso.Esito esito(Player p, InventoryHolder holder) {
        if (holder instanceof AbstractHorse h) return plugin.accesso.entita(p, h);
        var blocchi = blocchi(holder);
        return blocchi.isEmpty() ? null : plugin.accesso.blocchi(p, plugin.admin(p), blocchi);
    }

    /** I blocchi di una cassa (doppia: le due metà) o di un barile. */
    static List<Block> blocchi(InventoryHolder holder) {
        // Both halves of a double chest are returned, left first, so access checks cover the whole
        // chest.
        if (holder instanceof DoubleChest d) return List.of(((BlockState) d.getLeftSide()).getBlock(), ((BlockState) d.getRightSide()).getBlock());
        // Other containers, such as hoppers, give an empty list.
        return holder instanceof Container c && CONTENITORI.contains(c.getType()) ? List.of(c.getBlock()) : List.of();
    }

    /** Il cavallo tiene sella e armatura nelle caselle 0 e 1, e la cassa è larga 5. */
    private boolean riordina(Inventory inv) {
        boolean cavallo = inv.getHolder() instanceof AbstractHorse;
        return plugin.ordine.riordina(inv, cavallo ? 2 : 0, inv.getSize() - 1, cavallo ? 5 : 9);
    }

    @EventHandler
    void entrato(PlayerJoinEvent evento) {
        // accolto records that the book was shown, so it opens only on the first join.
        if (plugin.accolto(evento.getPlayer())) return;
        plugin.accolto(evento.getPlayer(), true);
        evento.getPlayer().openBook(Libri.libroBenvenuto(evento.getPlayer()));
    }

    @EventHandler
    void dioAcceso(PluginEnableEvent evento) {
        // Accesso is hooked when that plugin enables and unhooked with null when it disables.
        if (evento.getPlugin().getName().equals("Dio")) plugin.accesso.aggancia(evento.getPlugin());
    }

    @EventHandler
    void dioSpento(PluginDisableEvent evento) {
        if (evento.getPlugin().getName().equals("Dio")) plugin.accesso.aggancia(null);
    }
}

/*
 * When a sign is written, its first line is looked up as a category. If the sign hangs on a
 * container, the link is confirmed, or, for a player who may not build there, the line is blanked
 * and the change is cancelled. The storage scan reuses attaccato and testo to read the same signs.
 */
package it.f66.magic;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.block.*;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.event.*;
import org.bukkit.event.block.SignChangeEvent;

/** I cartelli di categoria: un cartello su un contenitore lo lega a una categoria nel magazzino. */
final class Cartelli implements Listener {

    private final Magic plugin;

    Cartelli(Magic plugin) { this.plugin = plugin; }

    @EventHandler
    void scritto(SignChangeEvent evento) {
        String categoria = plugin.categorie.trova(testo(evento.line(0)));
        // Signs whose first line names no leaf or group, or that hang on anything but a container,
        // are left alone.
        if (categoria == null || !(attaccato(evento.getBlock()).getState() instanceof Container)) return;
        var p = evento.getPlayer();
        if (plugin.accesso.costruibile(p, plugin.admin(p), evento.getBlock())) {
            plugin.msg(p, "sign.set", "category", categoria);
        } else {
            evento.line(0, Component.empty());
            evento.setCancelled(true);
            plugin.errore(p, "sign.refused");
        }
    }

    /** Il blocco che regge il cartello: dietro quello a muro, sotto quello in piedi. */
    static Block attaccato(Block cartello) {
        return cartello.getBlockData() instanceof WallSign w
                ? cartello.getRelative(w.getFacing().getOppositeFace()) : cartello.getRelative(BlockFace.DOWN);
    }

    /**
     * Formatting is dropped and the text trimmed, so "  ores " matches the group "ores".
     */
    static String testo(Component riga) { return PlainTextComponentSerializer.plainText().serialize(riga).trim(); }
}

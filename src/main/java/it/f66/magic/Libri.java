/*
 * Builds the written books the player sees: help, welcome, the storage plan with clickable confirm
 * and cancel buttons, and the report after a sort. Every book has the translated text as its first
 * page. When there are per-container lines, a second page holds them joined by newlines. The
 * static numbers only feed the help text.
 */
package it.f66.magic;

import java.util.*;

import net.kyori.adventure.inventory.Book;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.event.ClickEvent;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/** I libri: aiuto, benvenuto, piano del magazzino e resoconto. */
final class Libri {

    static int raggio;
    static int massimo;
    static int secondi;

    private Libri() { }

    static Book aiuto(Player p, boolean acceso) {
        return libro(p, "book.help-title", Lang.c(p, "book.help", "state", Lang.t(p, acceso ? "book.on" : "book.off"),
                "radius", raggio, "max", massimo, "seconds", secondi), List.of());
    }

    static Book libroBenvenuto(CommandSender chi) {
        return libro(chi, "book.welcome-title", Lang.c(chi, "book.welcome"), List.of());
    }

    /**
     * slots counts every slot of every scanned container, while stacks counts only the non-empty
     * ones. Each container gets one line, at its first block.
     */
    static Book piano(CommandSender chi, Magazzino.Scansione s, int secondi) {
        int caselle = 0;
        int pile = 0;
        List<String> righe = new ArrayList<>();
        for (var t : s.trovati) {
            int qui = (int) Arrays.stream(t.foto()).filter(o -> !Ordine.vuota(o)).count();
            caselle += t.foto().length;
            pile += qui;
            Block b = t.membri().get(0);
            // A container without a category sign shows "-".
            righe.add(Lang.t(chi, "book.plan-line", "pos", b.getX() + " " + b.getY() + " " + b.getZ(), "slots", t.foto().length,
                    "stacks", qui, "category", Objects.requireNonNullElse(t.categoria(), "-")));
        }
        var prima = Lang.c(chi, "book.plan", "containers", s.trovati.size(), "slots", caselle, "stacks", pile,
                "excluded", s.esclusi, "keyed", s.conChiave, "seconds", secondi)
                .append(Component.newline()).append(bottone(chi, "book.confirm", "/riordina confirm"))
                .append(Component.space()).append(bottone(chi, "book.cancel", "/riordina cancel"));
        // The keys button is offered only when keyed containers were left out, and its command
        // carries the scan's radius.
        if (s.conChiave > 0) {
            prima = prima.append(Component.newline()).append(bottone(chi, "book.keys", "/riordina keys " + s.raggio));
        }
        return libro(chi, "book.plan-title", prima, righe);
    }

    static Book resoconto(CommandSender chi, Magazzino.Resoconto r) {
        if (!r.fatto()) {
            return libro(chi, "book.report-title", Lang.c(chi, "book.report-failed", "reason", r.motivo()), List.of());
        }
        List<String> righe = new ArrayList<>();
        // Each row is a String array whose first element is the position, so only the first ", "
        // becomes ": ". For example, {"1 64 2","ores.iron"} gives "1 64 2: ores.iron".
        for (Object riga : r.righe()) righe.add(String.join(", ", (String[]) riga).replaceFirst(", ", ": "));
        return libro(chi, "book.report-title", Lang.c(chi, "book.report", "containers", r.contenitori(),
                "stacks", r.pile(), "excluded", r.esclusi(), "keyed", r.conChiave()), righe);
    }

    private static Component bottone(CommandSender chi, String chiave, String comando) {
        return Lang.c(chi, chiave).clickEvent(ClickEvent.runCommand(comando));
    }

    private static Book libro(CommandSender chi, String titolo, Component prima, List<String> righe) {
        // The second page exists only when there are lines, and its text is parsed for & colour
        // codes like the first.
        var pagine = righe.isEmpty() ? List.of(prima) : List.of(prima, Lang.colori(String.join("\n", righe)));
        return Book.book(Lang.c(chi, titolo), Component.text("Magic"), pagine);
    }
}

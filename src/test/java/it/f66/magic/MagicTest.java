/*
 * Runs every case of prove.txt through the console harness, each in a fresh temporary folder. For
 * each case it checks that expected text appears, or does not, in the printed output or in files
 * the run leaves behind. A second test checks Ordine and Regole directly on fixed inputs.
 */
package it.f66.magic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Stream;

import host.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class MagicTest {
    @TempDir
    File cartella;

    /** I casi di prove.txt: "== nome", ">file testo" da scrivere, "+ atteso", "- escluso", "+file atteso", righe per la console. */
    static Stream<String> prove() throws Exception {
        // Splitting on "== " and skipping the first piece drops any text before the first case, so
        // "== " must not occur inside a case or it would cut that case in two.
        return Arrays.stream(new String(MagicTest.class.getResourceAsStream("/prove.txt").readAllBytes()).split("== ")).skip(1);
    }

    @ParameterizedTest
    @MethodSource("prove")
    void console(String caso) throws Exception {
        var righe = new StringBuilder();
        var attesi = new ArrayList<String[]>();
        for (String r : caso.substring(caso.indexOf('\n') + 1).split("\n")) {
            String[] a = r.split(" ", 2);
            // Files named after ">" are all written before the console starts, because the run
            // only begins once the whole case has been read.
            if (r.startsWith(">")) Files.writeString(new File(cartella, a[0].substring(1)).toPath(), a[1]);
            else if (r.startsWith("+") || r.startsWith("-")) attesi.add(a);
            else righe.append(r).append('\n');
        }
        var out = Console.esegui(cartella, righe.toString());
        for (String[] a : attesi) {
            // A marker longer than one character, as in "+out.yml text", names a file that is read
            // after the run. A bare "+" or "-" checks the console output instead, "+" requiring
            // the text and "-" forbidding it, with a literal \n standing for a newline.
            var dove = a[0].length() > 1 ? Files.readString(new File(cartella, a[0].substring(1)).toPath()) : out;
            assertEquals(a[0].startsWith("+"), dove.contains(a[1].replace("\\n", "\n")), a[1] + " in:\n" + dove);
        }
    }

    @Test
    void regole() {
        assertNull(new Ordine(new Categorie(new YamlConfiguration())).disponi(List.of(new ItemStack(Material.STONE), new ItemStack(Material.DIRT)), 1, 1));
        assertEquals(List.of(39, -1, 0, 5, 4, 0), List.of(Regole.pezzoArmatura("IRON_HELMET"), Regole.pezzoArmatura("STONE"),
                Regole.gradoArmatura("DIAMOND_SWORD"), Regole.gradoAttrezzo("DIAMOND_AXE"), Regole.gradoArmatura("IRON_HELMET"), Regole.gradoAttrezzo("BOW")));
        // il cartello "b" prende b.y; a intero dove ci sta, diviso se no, null se non ci sta
        var a = new Regole.Parte("a.x", 2);
        var b = new Regole.Parte("b.y", 3);
        // Capacities are 1, 2 and 3, and slot 2 is labelled b, so b.y (3) takes slot 2, a.x (2)
        // fits whole in slot 1, and slot 0 stays empty.
        assertEquals(List.of(List.of(), List.of(a), List.of(b)), Regole.pianifica(new int[] { 1, 2, 3 }, new String[] { null, null, "b" },
                List.of(List.of(a), List.of(b)), List.of()));
        var uno = new Regole.Parte("a.x", 1);
        assertEquals(List.of(List.of(uno), List.of(uno)), Regole.pianifica(new int[] { 1, 1 }, new String[2], List.of(List.of(a)), List.of()));
        // a.x needs 2, but the only unlabelled slot holds 1 and slot b is kept for b.y, so no plan
        // exists.
        assertNull(Regole.pianifica(new int[] { 1, 9 }, new String[] { null, "b" }, List.of(List.of(a)), List.of()));
    }
}

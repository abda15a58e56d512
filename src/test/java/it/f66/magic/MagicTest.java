package it.f66.magic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import host.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class MagicTest {
    @TempDir
    File cartella;

    /** I casi di prove.txt: "== nome", ">file testo" da scrivere, "+ atteso" e "- escluso" (o "+file atteso"), il resto alla console. */
    static Stream<String> prove() throws Exception {
        return Arrays.stream(new String(MagicTest.class.getResourceAsStream("/prove.txt").readAllBytes()).split("== ")).skip(1);
    }

    @ParameterizedTest(name = "{0}")
    @MethodSource("prove")
    void console(String caso) throws Exception {
        StringBuilder righe = new StringBuilder();
        List<String[]> attesi = new ArrayList<>();
        for (String r : caso.substring(caso.indexOf('\n') + 1).split("\n")) {
            String[] a = r.split(" ", 2);
            if (r.startsWith(">")) Files.writeString(new File(cartella, a[0].substring(1)).toPath(), a[1]);
            else if (r.startsWith("+") || r.startsWith("-")) attesi.add(a);
            else righe.append(r).append('\n');
        }
        String out = Console.esegui(cartella, righe.toString());
        for (String[] a : attesi) {
            String dove = a[0].length() > 1 ? Files.readString(new File(cartella, a[0].substring(1)).toPath()) : out;
            assertEquals(a[0].startsWith("+"), dove.contains(a[1].replace("\\n", "\n")), a[1] + " in:\n" + dove);
        }
    }

    private static Ordine ordine() {
        return new Ordine(new Categorie(YamlConfiguration.loadConfiguration(new StringReader("a: {b: [STONE], c: ['*_SWORD']}"))));
    }

    private static List<ItemStack> pile(Object... tipoEQuanti) {
        List<ItemStack> l = new ArrayList<>();
        for (int i = 0; i < tipoEQuanti.length; i += 2) l.add(new ItemStack((Material) tipoEQuanti[i], (int) tipoEQuanti[i + 1]));
        return l;
    }

    @Test
    void compattaEDisponi() {
        List<ItemStack> pile = ordine().compatta(pile(Material.DIRT, 1, Material.STONE, 40, Material.STONE, 40, Material.IRON_SWORD, 1,
                Material.IRON_SWORD, 1));
        assertEquals(pile(Material.STONE, 64, Material.STONE, 16, Material.IRON_SWORD, 1, Material.IRON_SWORD, 1, Material.DIRT, 1), pile);
        ItemStack[] righe = ordine().disponi(pile, 9, 3);
        assertEquals(pile, List.of(righe[0], righe[1], righe[3], righe[4], righe[6]));
        assertEquals(pile, List.of(ordine().disponi(pile, 5, 3)));
        assertNull(ordine().disponi(pile, 4, 3));
    }

    @Test
    void riordinaSoloLeCaselle() {
        Inventory inv = new Inventory(null, 9);
        inv.setContents(new ItemStack[] { new ItemStack(Material.DIRT), null, null, null, new ItemStack(Material.STONE), null, null, null,
                new ItemStack(Material.STONE) });
        assertTrue(ordine().riordina(inv, 2, 8, 3));
        assertEquals(pile(Material.DIRT, 1, Material.STONE, 2), List.of(inv.getItem(0), inv.getItem(2)));
        assertNull(inv.getItem(8));
    }

    @Test
    void gradi() {
        assertEquals(List.of(39, 36, -1), List.of(Regole.pezzoArmatura("IRON_HELMET"), Regole.pezzoArmatura("LEATHER_BOOTS"),
                Regole.pezzoArmatura("STONE")));
        assertTrue(Regole.gradoArmatura("DIAMOND_HELMET") > Regole.gradoArmatura("IRON_HELMET"));
        assertTrue(Regole.gradoAttrezzo("IRON_SWORD") > Regole.gradoAttrezzo("STONE_SWORD"));
        assertEquals(0, Regole.gradoArmatura("DIAMOND_SWORD") + Regole.gradoAttrezzo("BOW"));
    }
}

package it.f66.magic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MagicTest {
    @TempDir
    File cartella;

    /** Avvia la console con le righe date; controlla che l'uscita contenga ogni atteso e la restituisce. */
    private String console(String righe, String... attesi) throws Exception {
        String out = Console.esegui(cartella, righe);
        for (String a : attesi) assertTrue(out.contains(a), a + " in:\n" + out);
        return out;
    }

    private void file(String nome, String testo) throws Exception {
        new File(cartella, nome).getParentFile().mkdirs();
        Files.writeString(new File(cartella, nome).toPath(), testo);
    }

    @Test
    void avvioEConfigVecchia() throws Exception {
        file("config.yml", "riordino:\n  acceso-di-serie: false\nmagazzino:\n  raggio-massimo: 10\n");
        console("/riordina\n/riordina on\n/riordina\n", "Magic started. Dio: yes, WorldGuard: yes. Categories: 4 groups",
                "auto sort, off", "max 10", "Automatic sorting on.", "auto sort, on");
        String config = Files.readString(new File(cartella, "config.yml").toPath());
        assertTrue(config.contains("on-by-default: false") && config.contains("config-version: 2"), config);
        assertTrue(new File(cartella, "categorie.yml").exists());
    }

    @Test
    void comandiSbagliati() throws Exception {
        file("config.yml", "sorting:\n  excluded-worlds: [nether]\n");
        console("/riordina boh\nconsole /rin\nworld nether_2\n/rin\n", "Usage: /riordina", "[console] Players only.",
                "Magic is off in this world.");
    }

    @Test
    void reloadConCategorieRotte() throws Exception {
        file("categorie.yml", "a: [b\n");
        console("/riordina reload\nop\n/riordina ricarica\n", "[SEVERE] categorie.yml is broken", "Only staff can reload.",
                "Reloaded: 4 groups", "the last good one stays");
    }

    @Test
    void tempi() throws Exception {
        file("config.yml", "timings:\n  warn-ms: 0\n  csv-seconds: 1\n");
        String out = console("/riordina timings\nop\n/riordina on\n/riordina timings\n/riordina timings reset\n/riordina tempi\nwait 2\n",
                "Only staff can see timings.", "cmd:riordina on: 1x", "Timings reset.", "[WARNING] Slow: cmd:riordina on");
        assertFalse(out.substring(out.indexOf("Timings reset.")).contains("cmd:riordina on:"));
        assertTrue(Files.readString(new File(cartella, "tempi.csv").toPath()).contains(",cmd:riordina"));
    }

    @Test
    void completamento() throws Exception {
        String out = console("tab /riordina r\nop\ntab /riordina r\ntab /riordina storage \n", "[tab] reload", "[tab] 6 3 10 25");
        assertTrue(out.contains("[tab] \n"));
    }

    @Test
    void inventario() throws Exception {
        console("slot 0 STONEx20\nslot 1 DIAMOND_SWORD:9\nslot 2 IRON_HELMET\nslot 3 DIAMOND_HELMET\nslot 4 LEATHER_BOOTS+binding_curse\n"
                + "slot 7 PAPER#zaino:id\nslot 9 DIAMOND_SWORD\nslot 20 IRON_PICKAXE\nslot 22 DIRTx5\nslot 25 STONEx60\nslot 40 TORCH\n/rin\ninv\n"
                + "slot 30 STONE#assedio:bottone\n/riordina inventario\ninv\n", "worn: diamond helmet.",
                "[inv] 0=DIAMOND_SWORD 1=IRON_PICKAXE 2=IRON_HELMET 3=LEATHER_BOOTS+binding_curse 4=STONEx20 7=PAPER#zaino:id=1 "
                        + "9=DIAMOND_SWORD:9 18=STONEx60 27=DIRTx5 39=DIAMOND_HELMET 40=TORCH\n",
                "You carry a siege button.", "27=DIRTx5 30=STONE#assedio:bottone=1 39");
    }

    @Test
    void zaino() throws Exception {
        console("slot 0 PAPER#zaino:id=z\nbackpack STONE DIRT STONEx63\n/riordina zaino\nbackpack\nbackpack STONE#assedio:bottone DIRT STONE\n"
                + "/riordina backpack\nbackpack\nplugin Zaino off\n/riordina backpack\n", "Backpack sorted.", "[backpack] 0=STONEx64 9=DIRT\n",
                "can't be sorted.\n> backpack\n[backpack] 0=STONE#assedio:bottone=1 1=DIRT 2=STONE 9=DIRT\n", "No backpack plug-in.");
    }

    private static Ordine ordine() {
        return new Ordine(new Categorie(YamlConfiguration.loadConfiguration(new StringReader("a: {b: [STONE], c: [\"*_SWORD\"]}"))));
    }

    @Test
    void compattaEDisponi() {
        List<ItemStack> pile = ordine().compatta(List.of(new ItemStack(Material.DIRT), new ItemStack(Material.STONE, 40),
                new ItemStack(Material.STONE, 40), new ItemStack(Material.IRON_SWORD), new ItemStack(Material.IRON_SWORD)));
        assertEquals(List.of(new ItemStack(Material.STONE, 64), new ItemStack(Material.STONE, 16), new ItemStack(Material.IRON_SWORD),
                new ItemStack(Material.IRON_SWORD), new ItemStack(Material.DIRT)), pile);
        ItemStack[] righe = ordine().disponi(pile, 9, 3);
        assertEquals(pile, List.of(righe[0], righe[1], righe[3], righe[4], righe[6]));
        ItemStack[] strette = ordine().disponi(pile, 5, 3);
        assertEquals(pile, List.of(strette));
        assertNull(ordine().disponi(pile, 4, 3));
    }

    @Test
    void riordinaSoloLeCaselle() {
        org.bukkit.inventory.Inventory inv = new org.bukkit.inventory.Inventory(null, 9);
        inv.setItem(0, new ItemStack(Material.DIRT));
        inv.setItem(4, new ItemStack(Material.STONE));
        inv.setItem(8, new ItemStack(Material.STONE));
        assertTrue(ordine().riordina(inv, 2, 8, 3));
        assertEquals(List.of(new ItemStack(Material.DIRT), new ItemStack(Material.STONE, 2)), List.of(inv.getItem(0), inv.getItem(2)));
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

package it.f66.magic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.persistence.PersistentDataType;

/**
 * Il riordino dell'inventario: armatura addosso, il kit nella barra, il resto
 * compattato nella scatola.
 */
final class Inventario {

    /**
     * contenuto has the same length as the input. indossati lists the pieces moved onto the armour
     * slots.
     */
    record Esito(ItemStack[] contenuto, List<ItemStack> indossati) { }

    /**
     * The index of each predicate is its hotbar slot. Index 4 (BOW) also has the crossbow fallback
     * below, so the order matters.
     */
    private static final List<Predicate<String>> KIT = List.of(
            n -> n.endsWith("_SWORD"), n -> n.endsWith("_PICKAXE"), n -> n.endsWith("_AXE"),
            n -> n.endsWith("_SHOVEL"), n -> n.equals("BOW"),
            n -> n.equals("WATER_BUCKET"));

    private Inventario() { }

    /** È un attrezzo o un'arma? */
    private static boolean attrezzo(String n) {
        // Wider than KIT: hoes, shears and the like are tools, but they get no fixed slot.
        return n.endsWith("_SWORD") || n.endsWith("_PICKAXE") || n.endsWith("_AXE")
                || n.endsWith("_SHOVEL") || n.endsWith("_HOE") || n.endsWith("_SPEAR")
                || n.equals("BOW") || n.equals("CROSSBOW") || n.equals("TRIDENT")
                || n.equals("MACE") || n.equals("SHEARS") || n.equals("FISHING_ROD")
                || n.equals("FLINT_AND_STEEL") || n.equals("WATER_BUCKET");
    }

    /**
     * @param inv il contenuto dell'inventario, non modificato
     * @param ord l'ordine con cui compattare e disporre
     */
    static Esito riordina(ItemStack[] inv, Ordine ord) {
        // Layout: 0–8 hotbar, 9–35 storage, from 36 armour and off hand. At least 36 slots are
        // required.
        ItemStack[] out = new ItemStack[inv.length];
        // Armatura e mano secondaria restano come sono.
        for (int i = 36; i < inv.length; i++) out[i] = inv[i];

        // I pezzi indossati dal riordino.
        List<ItemStack> indossati = new ArrayList<>();
        // Barra e scatola, senza caselle vuote.
        List<ItemStack> barra = new ArrayList<>();
        List<ItemStack> scatola = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            if (Ordine.vuota(inv[i])) continue;
            (i < 9 ? barra : scatola).add(inv[i]);
        }
        // Hotbar items come before storage, so on a tie migliore() keeps the hotbar one.
        List<ItemStack> roba = new ArrayList<>(barra);
        roba.addAll(scatola);

        // Gli zaini nella barra restano dove sono.
        for (int i = 0; i < 9; i++) {
            // Only backpacks in the hotbar stay put. Those in storage are compacted with the rest.
            if (zaino(inv[i])) {
                out[i] = inv[i];
                togli(roba, barra, scatola, inv[i]);
            }
        }

        // 1) Si indossa il pezzo migliore per ogni casella vuota, mai con la
        //    maledizione del legame.
        for (int slot = 36; slot <= 39 && slot < out.length; slot++) {
            // Armour already worn is never replaced.
            if (!Ordine.vuota(out[slot])) continue;
            final int s = slot;
            ItemStack p = migliore(roba, i ->
                    Regole.pezzoArmatura(i.getType().name()) == s
                    && Regole.gradoArmatura(i.getType().name()) > 0
                    && !i.containsEnchantment(Enchantment.BINDING_CURSE), true);
            if (p != null) {
                out[slot] = p;
                togli(roba, barra, scatola, p);
                indossati.add(p);
            }
        }

        // 2) Il kit, uno per ruolo nei primi posti della barra; balestra se
        //    manca l'arco.
        for (int ruolo = 0; ruolo < KIT.size(); ruolo++) {
            final Predicate<String> ru = KIT.get(ruolo);
            // A slot already taken, for example by a backpack, skips its role.
            if (Ordine.vuota(out[ruolo])) {
                ItemStack b = migliore(roba, i -> ru.test(i.getType().name()), false);
                if (b == null && ruolo == 4)
                    b = migliore(roba, i -> i.getType().name().equals("CROSSBOW"), false);
                if (b != null) { out[ruolo] = b; togli(roba, barra, scatola, b); }
            }
        }

        // 3) Della barra restano i non-attrezzi; gli attrezzi vanno nella
        //    scatola col resto.
        List<ItemStack> sotto = new ArrayList<>();
        // Hotbar tools not picked for the kit go down to storage. Everything else from the hotbar
        // stays up.
        for (ItemStack b : barra) if (!attrezzo(b.getType().name())) sotto.add(b);
        List<ItemStack> sopra = new ArrayList<>(scatola);
        for (ItemStack b : barra) if (attrezzo(b.getType().name())) sopra.add(b);
        sotto = ord.compatta(sotto);
        // Copied because remove() is called on it further down.
        sopra = new ArrayList<>(ord.compatta(sopra));

        // I non-attrezzi nei posti liberi della barra, in ordine.
        int b = 0;
        for (int s = 0; s < 9; s++)
            if (Ordine.vuota(out[s]) && b < sotto.size()) out[s] = sotto.get(b++);

        // Quelli che non ci stanno in barra: in coda alla scatola, e si ricompatta.
        List<ItemStack> resto = new ArrayList<>(sotto.subList(b, sotto.size()));
        if (!resto.isEmpty()) {
            resto.addAll(sopra);
            sopra = new ArrayList<>(ord.compatta(resto));
        }

        // Quello che non sta neanche nella scatola, negli slot liberi della barra.
        for (int s = 0; s < 9 && sopra.size() > 27; s++) {
            // Example: 29 stacks and two free hotbar slots move the last two up, leaving 27.
            if (Ordine.vuota(out[s])) out[s] = sopra.remove(sopra.size() - 1);
        }

        // Se non entra tutto, niente a metà: si lascia com'era.
        ItemStack[] dis = ord.disponi(sopra, 27, 9);
        // The input is returned with nothing worn, so the armour chosen in step 1 is dropped as
        // well.
        if (dis == null) return new Esito(inv.clone(), List.of());
        // Only the storage 9–35 is overwritten. The hotbar and armour were filled above.
        System.arraycopy(dis, 0, out, 9, 27);

        return new Esito(out, indossati);
    }

    /**
     * Il migliore tra quelli che piacciono: grado, poi livelli d'incantesimo,
     * poi il meno usurato.
     */
    private static ItemStack migliore(List<ItemStack> roba, Predicate<ItemStack> piace,
            boolean armatura) {
        ItemStack b = null;
        for (ItemStack i : roba) {
            if (!piace.test(i)) continue;
            // Strictly greater, so among equals the first one in the list wins.
            if (b == null || confronta(i, b, armatura) > 0) b = i;
        }
        return b;
    }

    private static int confronta(ItemStack a, ItemStack b, boolean armatura) {
        String na = a.getType().name();
        String nb = b.getType().name();
        int ga = armatura ? Regole.gradoArmatura(na) : Regole.gradoAttrezzo(na);
        int gb = armatura ? Regole.gradoArmatura(nb) : Regole.gradoAttrezzo(nb);
        if (ga != gb) return Integer.compare(ga, gb);
        // A parità di grado, vince chi ha più incantesimi...
        int ea = livelli(a);
        int eb = livelli(b);
        if (ea != eb) return Integer.compare(ea, eb);
        // ...e poi il più curato (meno danni).
        return Integer.compare(usura(b), usura(a));
    }

    private static int livelli(ItemStack i) {
        int n = 0;
        // Example: Sharpness 5 and Unbreaking 3 give 8.
        for (int lvl : i.getEnchantments().values()) n += lvl;
        return n;
    }

    private static int usura(ItemStack i) {
        // Without meta, the damage counts as 0.
        return i.hasItemMeta() && i.getItemMeta() instanceof Damageable d
                ? d.getDamage() : 0;
    }

    private static final NamespacedKey ZAINO = NamespacedKey.fromString("zaino:id");

    /** Uno zaino: carta con l'etichetta zaino:id. */
    static boolean zaino(ItemStack i) {
        return i != null && i.getType() == Material.PAPER && i.hasItemMeta()
                && i.getItemMeta().getPersistentDataContainer()
                .has(ZAINO, PersistentDataType.STRING);
    }

    private static void togli(List<ItemStack> roba, List<ItemStack> barra,
            List<ItemStack> scatola, ItemStack p) {
        // Per riferimento: due ferri uguali sono due pezzi distinti da consumare.
        for (List<ItemStack> l : Arrays.asList(roba, barra, scatola)) {
            for (int i = 0; i < l.size(); i++) {
                // Matched with == and removed only once, so an identical but separate stack stays.
                if (l.get(i) == p) { l.remove(i); break; }
            }
        }
    }
}

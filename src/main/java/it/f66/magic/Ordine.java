/*
 * Stack utilities for sorting. compatta merges similar stacks up to their maximum and sorts them
 * by category position, then by material name. disponi lays a sorted list into slots, starting
 * each new category on a fresh row when space allows. riordina applies both to a slot range of an
 * inventory. conto and uguali treat null, air and zero-amount stacks as empty.
 */
package it.f66.magic;

import java.util.*;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.*;
import org.bukkit.persistence.PersistentDataType;

/** Compatta e dispone le pile secondo le categorie. */
final class Ordine {

    /**
     * Any item carrying this key makes riordina refuse the whole range.
     */
    private static final NamespacedKey BOTTONE = NamespacedKey.fromString("assedio:bottone");

    private final Categorie categorie;

    Ordine(Categorie categorie) { this.categorie = categorie; }

    static boolean vuota(ItemStack i) { return i == null || i.getType().isAir() || i.getAmount() <= 0; }

    /**
     * Keys are clones with amount 1, so equal items in different stacks merge: 64 stone and 10
     * stone give stone → 74.
     */
    static Map<ItemStack, Integer> conto(List<ItemStack> pile) {
        Map<ItemStack, Integer> conto = new HashMap<>();
        for (ItemStack i : pile) {
            if (!vuota(i)) {
                var tipo = i.clone();
                tipo.setAmount(1);
                conto.merge(tipo, i.getAmount(), Integer::sum);
            }
        }
        return conto;
    }

    static boolean bottoneAssedio(ItemStack i) {
        return !vuota(i) && i.hasItemMeta()
                && i.getItemMeta().getPersistentDataContainer().has(BOTTONE, PersistentDataType.STRING);
    }

    /**
     * Two empties are equal in whatever form. Otherwise ItemStack.equals decides, and it includes
     * the amount.
     */
    static boolean uguali(ItemStack a, ItemStack b) { return vuota(a) ? vuota(b) : !vuota(b) && a.equals(b); }

    static boolean uguali(ItemStack[] a, ItemStack[] b) { return Arrays.equals(a, b, (x, y) -> uguali(x, y) ? 0 : 1); }

    List<ItemStack> compatta(List<ItemStack> pile) {
        List<ItemStack> fuori = new ArrayList<>();
        for (ItemStack i : pile) {
            if (vuota(i)) continue;
            int n = i.getAmount();
            for (ItemStack f : fuori) {
                // Earlier output stacks of the same kind are topped up first. With a maximum of
                // 64, stacks of 40 and 40 give 64 plus a new stack of 16. Only clones are
                // modified, so the input stacks are left as they are.
                int k = Math.min(n, f.getMaxStackSize() - f.getAmount());
                if (k > 0 && f.isSimilar(i)) {
                    f.setAmount(f.getAmount() + k);
                    n -= k;
                }
            }
            while (n > 0) {
                var c = i.clone();
                // Math.max stops a maximum of zero from looping forever; such items get one per
                // stack.
                c.setAmount(Math.min(n, Math.max(1, i.getMaxStackSize())));
                n -= c.getAmount();
                fuori.add(c);
            }
        }
        fuori.sort(Comparator.comparingInt((ItemStack i) -> categorie.indice(i.getType()))
                .thenComparing(i -> i.getType().name()));
        return fuori;
    }

    /** Ogni categoria comincia una riga nuova finché il resto ci sta; null se non ci stanno. */
    ItemStack[] disponi(List<ItemStack> pile, int caselle, int larghezza) {
        // Returns null when there are more stacks than slots. Otherwise the array has caselle
        // entries, with nulls for the gaps.
        if (pile.size() > caselle) return null;
        var fuori = new ItemStack[caselle];
        int pos = 0;
        for (int k = 0; k < pile.size(); k++) {
            // riga is the start of the next row, or pos itself when pos is already at a row start:
            // with width 9, pos 4 gives 9 and pos 9 gives 9.
            int riga = (pos + larghezza - 1) / larghezza * larghezza;
            // The jump happens only when the category changes and all remaining stacks still fit
            // from riga. With 27 slots, 20 stacks and a change at k=5, pos 5 jumps to 9, since
            // 9+15 ≤ 27. All uncategorised materials share one position, so they count as a single
            // category.
            if (k > 0 && riga != pos && riga + pile.size() - k <= caselle
                    && categorie.indice(pile.get(k).getType()) != categorie.indice(pile.get(k - 1).getType())) {
                pos = riga;
            }
            fuori[pos++] = pile.get(k);
        }
        return fuori;
    }

    /** Riordina le caselle da..a; false, senza toccare nulla, con un bottone d'assedio o se non ci sta. */
    boolean riordina(Inventory inv, int da, int a, int larghezza) {
        var prima = inv.getContents();
        List<ItemStack> pile = new ArrayList<>();
        for (int i = da; i <= a; i++) {
            if (bottoneAssedio(prima[i])) return false;
            pile.add(prima[i]);
        }
        var dopo = disponi(compatta(pile), a - da + 1, larghezza);
        if (dopo == null) return false;
        // The range da..a is inclusive, and only slots whose content differs are written.
        for (int i = da; i <= a; i++) if (!uguali(prima[i], dopo[i - da])) inv.setItem(i, dopo[i - da]);
        return true;
    }
}

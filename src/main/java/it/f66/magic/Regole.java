/*
 * Stateless helpers: armour and tool tiers read from the material-name prefix, and container
 * assignment for the storage sort. pianifica fills a copy of each container's free slots,
 * honouring category signs first. Each group's remainder then goes whole to the first unsigned
 * container with room, or else is spread across unsigned containers starting from the first.
 */
package it.f66.magic;

import java.util.*;
import java.util.function.IntPredicate;

/** Le regole senza stato: gradi di armature e attrezzi, e il piano del magazzino. */
final class Regole {

    record Parte(String id, int n) { }

    private static final List<String> ARMATURE =
            List.of("LEATHER", "GOLDEN", "CHAINMAIL", "IRON", "TURTLE", "DIAMOND", "NETHERITE");
    private static final List<String> ATTREZZI = List.of("WOODEN", "GOLDEN", "STONE", "IRON", "DIAMOND", "NETHERITE");

    private Regole() { }

    /** La casella dell'armatura del pezzo: 39 elmo, 38 corazza, 37 gambali, 36 stivali; -1 altrimenti. */
    static int pezzoArmatura(String nome) {
        return nome.endsWith("_HELMET") ? 39 : nome.endsWith("_CHESTPLATE") ? 38
                : nome.endsWith("_LEGGINGS") ? 37 : nome.endsWith("_BOOTS") ? 36 : -1;
    }

    static int gradoArmatura(String nome) { return pezzoArmatura(nome) < 0 ? 0 : grado(nome, ARMATURE); }

    static int gradoAttrezzo(String nome) { return grado(nome, ATTREZZI); }

    /**
     * The text before the first underscore, as a 1-based position in the list, or 0 if absent. So
     * "IRON_SWORD" gives 4, "GOLDEN_BOOTS" gives 2 and "STICK" gives 0.
     */
    private static int grado(String nome, List<String> gradi) { return gradi.indexOf(nome.split("_")[0]) + 1; }

    /** Le parti per contenitore (null se non ci stanno): prima i cartelli, poi ogni gruppo intero dove ci sta o diviso, poi le sciolte. */
    static List<List<Parte>> pianifica(int[] capienze, String[] fissi, List<List<Parte>> gruppi, List<Parte> sciolte) {
        int[] libere = capienze.clone();
        List<List<Parte>> piano = new ArrayList<>();
        for (int i = 0; i < capienze.length; i++) piano.add(new ArrayList<>());
        List<List<Parte>> resto = new ArrayList<>();
        for (List<Parte> gruppo : gruppi) {
            List<Parte> r = new ArrayList<>();
            for (Parte p : gruppo) {
                // A part goes to signed containers whose sign names its leaf or its group. A sign
                // "ores" takes "ores.iron", while a sign "ores.iron" takes only that leaf.
                // Whatever does not fit stays in r for the second pass.
                int n = metti(piano, libere, p, 0, i -> fissi[i] != null && (p.id().equals(fissi[i]) || p.id().startsWith(fissi[i] + ".")));
                if (n > 0) r.add(new Parte(p.id(), n));
            }
            resto.add(r);
        }
        resto.add(sciolte);
        for (List<Parte> gruppo : resto) {
            int totale = gruppo.stream().mapToInt(Parte::n).sum();
            // intero is the first unsigned container with room for the whole group, so capacities
            // [27,54] and 40 stacks give intero 1.
            int intero = 0;
            while (intero < capienze.length && (fissi[intero] != null || libere[intero] < totale)) intero++;
            for (Parte p : gruppo) {
                // Without such a container the group is split starting from container 0. Any stack
                // left over makes the whole plan null. Signed containers never take stacks their
                // sign does not name.
                if (metti(piano, libere, p, intero < capienze.length ? intero : 0, i -> fissi[i] == null) > 0) return null;
            }
        }
        return piano;
    }

    /**
     * Fills the containers from da onward that pass dove, as much as each has free, and returns
     * how many stacks did not fit.
     */
    private static int metti(List<List<Parte>> piano, int[] libere, Parte p, int da, IntPredicate dove) {
        int n = p.n();
        for (int i = da; i < libere.length && n > 0; i++) {
            int k = dove.test(i) ? Math.min(n, libere[i]) : 0;
            if (k > 0) { piano.get(i).add(new Parte(p.id(), k)); libere[i] -= k; n -= k; }
        }
        return n;
    }
}

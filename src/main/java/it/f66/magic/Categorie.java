/*
 * Parses categorie.yml into an ordered list of leaves, each a group.leaf id with a regex built
 * from its material names, and collects warnings for entries that are neither a Material nor a
 * wildcard. indice gives a material's position in that order, which drives the sort in Ordine.
 * foglia and trova map materials and sign text back to ids.
 */
package it.f66.magic;

import java.util.*;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;

/** Le categorie di categorie.yml: gruppo → foglia → materiali o modelli con *. */
final class Categorie {

    /** Una foglia {@code gruppo.foglia} e i suoi materiali. */
    record Foglia(String id, String gruppo, Pattern materiali) { }

    private final List<Foglia> foglie = new ArrayList<>();
    private final List<String> avvisi = new ArrayList<>();
    /**
     * Cache for indice. It is never cleared, so it stays valid only because foglie is filled once,
     * in the constructor.
     */
    private final Map<Material, Integer> indici = new HashMap<>();

    Categorie(YamlConfiguration yml) {
        for (String gruppo : yml.getKeys(false)) {
            var sezione = yml.getConfigurationSection(gruppo);
            for (String foglia : sezione == null ? Set.<String>of() : sezione.getKeys(false)) {
                String id = gruppo + "." + foglia;
                // Entries are upper-cased so they compare against Material names.
                var voci = sezione.getStringList(foglia).stream().map(v -> v.toUpperCase(Locale.ROOT)).toList();
                for (String v : voci) {
                    if (!v.contains("*") && Material.matchMaterial(v) == null) avvisi.add(Lang.t(null, "log.unknown-material", "material", v, "category", id));
                }
                // Entries are joined as alternatives and * becomes .*, so ["iron_*","coal"] gives
                // IRON_.*|COAL. A leaf with no entries gets an empty pattern, which no material
                // name matches.
                foglie.add(new Foglia(id, gruppo, Pattern.compile(String.join("|", voci).replace("*", ".*"))));
            }
        }
    }

    List<Foglia> foglie() { return foglie; }

    List<String> avvisi() { return avvisi; }

    String riassunto() {
        return Lang.t(null, "log.summary", "groups", foglie.stream().map(Foglia::gruppo).distinct().count(), "categories", foglie.size());
    }

    /** Posizione della prima foglia del materiale; senza foglia, dopo l'ultima. */
    int indice(Material materiale) {
        return indici.computeIfAbsent(materiale, m -> {
            // The first matching leaf in file order wins. A material matching none gets
            // foglie.size(), so it sorts after every categorised one.
            for (int i = 0; i < foglie.size(); i++) if (foglie.get(i).materiali().matcher(m.name()).matches()) return i;
            return foglie.size();
        });
    }

    String foglia(Material materiale) {
        int i = indice(materiale);
        return i < foglie.size() ? foglie.get(i).id() : null;
    }

    /** La foglia o il gruppo scritto su un cartello, o null. */
    String trova(String nome) {
        for (Foglia f : foglie) {
            if (f.gruppo().equalsIgnoreCase(nome)) return f.gruppo();
            // The group is checked before the leaf id, and the first leaf in file order that
            // matches wins. A bare leaf name also matches, so "iron" finds "ores.iron".
            if (f.id().equalsIgnoreCase(nome) || f.id().endsWith("." + nome.toLowerCase(Locale.ROOT))) return f.id();
        }
        return null;
    }
}

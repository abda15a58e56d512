/*
 * Migrates config.yml through a list of version steps. Each step whose version is above the file's
 * config-version copies every leaf value into a fresh YAML, renaming key segments and string
 * values and dropping listed paths. It then saves and reloads, so the next step reads the result.
 * A save failure logs a warning and stops the remaining steps.
 */
package it.f66.magic;

import java.io.*;
import java.util.*;
import java.util.logging.Level;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** Aggiorna una config vecchia: rinomina chiavi e valori, toglie le voci morte. */
final class Config {

    record Traduzione(int versione, Map<String, String> chiavi, Map<String, String> valori, List<String> tolte) { }

    private Config() { }

    static void aggiorna(JavaPlugin plugin, List<Traduzione> prima, Traduzione ultima) {
        List<Traduzione> tutte = new ArrayList<>(prima);
        tutte.add(ultima);
        for (Traduzione t : tutte) {
            var vecchia = plugin.getConfig();
            // A missing config-version counts as 1.
            if (vecchia.getInt("config-version", 1) >= t.versione()) continue;
            var nuova = new YamlConfiguration();
            for (String percorso : vecchia.getKeys(true)) {
                // Only leaf values are copied, and set rebuilds the sections from the dotted
                // paths. Removal matches the old full path, before any renaming.
                if (vecchia.isConfigurationSection(percorso) || t.tolte().contains(percorso)) continue;
                // Each path segment is renamed on its own, so with {"a":"b"} the path "a.a.c"
                // becomes "b.b.c".
                String nuovo = Arrays.stream(percorso.split("\\.")).map(k -> t.chiavi().getOrDefault(k, k)).collect(Collectors.joining("."));
                var valore = vecchia.get(percorso);
                nuova.set(nuovo, valore instanceof String s ? t.valori().getOrDefault(s, s) : valore);
            }
            nuova.set("config-version", t.versione());
            try {
                nuova.save(new File(plugin.getDataFolder(), "config.yml"));
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "config.yml", e);
                return;
            }
            plugin.reloadConfig();
        }
    }
}

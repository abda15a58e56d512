/*
 * Keeps translation files in a static cache and resolves a key for a sender. It then fills %name%
 * placeholders and can turn & colour codes into Adventure components. Until carica has run, only
 * files inside the jar are found. carica also empties the cache, so edited files are read again.
 */
package it.f66.magic;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/** Le traduzioni: lang/<lingua>.yml della cartella dati o del jar, poi en.yml del jar. */
final class Lang {

    private static final Map<String, YamlConfiguration> FILE = new HashMap<>();
    private static JavaPlugin plugin;
    private static String lingua = "en";

    private Lang() { }

    static void carica(JavaPlugin p, String codice) {
        plugin = p;
        // Null means English. Codes are lower-cased so they match the file names.
        lingua = codice == null ? "en" : codice.toLowerCase(Locale.ROOT);
        FILE.clear();
    }

    static String lingua() { return lingua; }

    /** Il file di una lingua, dalla cartella dati o dal jar ("jar:" solo dal jar), o null. */
    private static YamlConfiguration file(String codice) {
        // A file that exists nowhere is not cached, because computeIfAbsent stores no null result,
        // so it is searched for again on every lookup.
        return FILE.computeIfAbsent(codice, k -> {
            String nome = "lang/" + k.replace("jar:", "") + ".yml";
            var f = plugin == null || k.startsWith("jar:") ? null : new File(plugin.getDataFolder(), nome);
            if (f != null && f.exists()) return YamlConfiguration.loadConfiguration(f);
            var in = Lang.class.getClassLoader().getResourceAsStream(nome);
            return in == null ? null : YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
        });
    }

    static String t(CommandSender chi, String chiave, Object... argomenti) {
        String testo = null;
        // Sources are tried in order: the player's client language (the server language for other
        // senders), the server language, then en.yml from the jar only. The first file that holds
        // the key wins.
        for (String codice : new String[] { chi instanceof Player p ? p.locale().getLanguage() : lingua, lingua, "jar:en" }) {
            if (testo == null && file(codice) != null) testo = file(codice).getString(chiave);
        }
        // A key found nowhere is returned as is.
        if (testo == null) return chiave;
        // Arguments are name/value pairs, so ("radius", 5) turns %radius% into 5. A trailing
        // unpaired name is ignored.
        for (int i = 0; i + 1 < argomenti.length; i += 2) testo = testo.replace("%" + argomenti[i] + "%", String.valueOf(argomenti[i + 1]));
        return testo;
    }

    static Component c(CommandSender chi, String chiave, Object... argomenti) { return colori(t(chi, chiave, argomenti)); }

    static Component colori(String testo) { return LegacyComponentSerializer.legacyAmpersand().deserialize(testo); }
}

/*
 * Times commands and event handlers. Callers take inizio before the work and pass it to fine with
 * a name. While timing is on, fine adds to that name's count, total and maximum, and warns when a
 * single run exceeds the threshold. Entries stay until azzera and can be listed, or appended
 * periodically to tempi.csv.
 */
package it.f66.magic;

import java.io.*;
import java.util.*;
import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/** I tempi di comandi e ascoltatori: quante volte, totale e massimo per voce. */
final class Tempi {

    private final JavaPlugin plugin;
    private final String comando;
    /** voce → { volte, totale ns, massimo ns } */
    private final Map<String, long[]> voci = new TreeMap<>();
    private boolean acceso;
    private double avvisoMs;
    private BukkitTask compitoCsv;

    private Tempi(JavaPlugin plugin, String comando) {
        this.plugin = plugin;
        this.comando = comando;
    }

    static Tempi di(JavaPlugin plugin, String comando) { return new Tempi(plugin, comando); }

    void imposta(boolean acceso, double avvisoMs) {
        this.acceso = acceso;
        this.avvisoMs = avvisoMs;
    }

    void csv(JavaPlugin plugin, int secondi) {
        // A new call replaces the old task, and zero or negative seconds stops the export.
        if (compitoCsv != null) compitoCsv.cancel();
        compitoCsv = secondi <= 0 ? null : plugin.getServer().getScheduler().runTaskTimer(plugin, () -> {
            // The file is opened in append mode. Each run adds one row per name: timestamp in ms,
            // name, count, total ms and maximum ms.
            try (var w = new FileWriter(new File(plugin.getDataFolder(), "tempi.csv"), true)) {
                long ora = System.currentTimeMillis();
                for (var v : voci.entrySet()) w.write(ora + "," + v.getKey() + "," + ms(v.getValue()) + "\n");
            } catch (IOException e) {
                plugin.getLogger().log(Level.WARNING, "tempi.csv", e);
            }
        }, secondi * 20L, secondi * 20L);
    }

    private static String ms(long[] v) { return String.format(Locale.ROOT, "%d,%.3f,%.3f", v[0], v[1] / 1e6, v[2] / 1e6); }

    long inizio() { return System.nanoTime(); }

    void fine(String voce, long inizio) {
        // While timing is off nothing is recorded, even though callers still take the start time.
        if (!acceso) return;
        long durata = System.nanoTime() - inizio;
        long[] v = voci.computeIfAbsent(voce, k -> new long[3]);
        v[0]++;
        v[1] += durata;
        v[2] = Math.max(v[2], durata);
        // durata/100_000/10.0 gives milliseconds cut to one decimal, so 12_345_678 ns shows as
        // 12.3.
        if (durata / 1e6 > avvisoMs) plugin.getLogger().warning(Lang.t(null, "log.slow", "entry", voce, "ms", durata / 100_000 / 10.0, "command", comando));
    }

    boolean acceso() { return acceso; }

    void azzera() { voci.clear(); }

    List<String> resoconto() {
        List<String> righe = new ArrayList<>();
        voci.forEach((voce, v) -> righe.add(Lang.t(null, "timings.line", "entry", voce, "times", ms(v))));
        return righe;
    }
}

// Stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.*;

public class BukkitScheduler {
    private final List<BukkitTask> compiti = new ArrayList<>();
    private long tick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable lavoro, long ritardo) { return runTaskTimer(plugin, lavoro, ritardo, 0); }

    /**
     * Plugin ignored: its tasks survive disabling, unlike Bukkit.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable lavoro, long ritardo, long periodo) {
        var t = new BukkitTask(lavoro, tick + ritardo, periodo);
        compiti.add(t);
        return t;
    }

    // non è di Paper:
    public void avanza(long ticks) {
        for (long fine = tick + ticks; tick < fine; ) {
            tick++;
            for (var t : List.copyOf(compiti)) if (t.quando == tick) t.esegui();
        }
    }
}

// Stand-in.
package org.bukkit.scheduler;

/**
 * No isCancelled() or getTaskId(), unlike Bukkit.
 */
public class BukkitTask {
    private final Runnable lavoro;
    private final long periodo;
    long quando;

    BukkitTask(Runnable lavoro, long quando, long periodo) {
        this.lavoro = lavoro;
        this.quando = quando;
        this.periodo = periodo;
    }

    void esegui() { quando = periodo > 0 ? quando + periodo : -1; lavoro.run(); }

    public void cancel() { quando = -1; }
}

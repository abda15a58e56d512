// Stand-in di Paper.
package org.bukkit.scheduler;

public class BukkitTask {
    final Runnable lavoro;
    final long periodo;
    long quando;
    private boolean annullato;

    BukkitTask(Runnable lavoro, long quando, long periodo) {
        this.lavoro = lavoro;
        this.quando = quando;
        this.periodo = periodo;
    }

    public void cancel() { annullato = true; }
    public boolean isCancelled() { return annullato; }
}

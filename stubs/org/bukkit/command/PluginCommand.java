// Stand-in.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
    private CommandExecutor esecutore;
    private TabCompleter completa;
    public PluginCommand(String nome) { super(nome); }
    public void setExecutor(CommandExecutor e) { esecutore = e; }
    public void setTabCompleter(TabCompleter t) { completa = t; }

    /**
     * Calls the executor straight away, with no enabled-plugin check, no permission check and no
     * usage message on false, all of which Bukkit's PluginCommand does.
     */
    public boolean execute(CommandSender mittente, String etichetta, String[] argomenti) {
        return esecutore.onCommand(mittente, this, etichetta, argomenti);
    }

    public List<String> tabComplete(CommandSender mittente, String etichetta, String[] argomenti) {
        return completa.onTabComplete(mittente, this, etichetta, argomenti);
    }
}

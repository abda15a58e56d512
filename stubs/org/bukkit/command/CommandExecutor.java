// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender mittente, Command comando, String etichetta, String[] argomenti);
}

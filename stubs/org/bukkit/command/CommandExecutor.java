// Stand-in.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender mittente, Command comando, String etichetta, String[] argomenti);
}

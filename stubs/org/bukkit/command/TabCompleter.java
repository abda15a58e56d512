// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender mittente, Command comando, String etichetta, String[] argomenti);
}

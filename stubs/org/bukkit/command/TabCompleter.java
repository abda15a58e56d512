// Stand-in.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender mittente, Command comando, String etichetta, String[] argomenti);
}

// Stand-in di Paper.
package org.bukkit.command;

import java.io.*;

import net.kyori.adventure.text.*;
import net.kyori.adventure.text.serializer.plain.*;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) { this.out = out; }

    public void sendMessage(Component messaggio) {
        out.println("[console] " + PlainTextComponentSerializer.plainText().serialize(messaggio));
    }

    public boolean hasPermission(String permesso) { return true; }

    public String getName() { return "CONSOLE"; }
}

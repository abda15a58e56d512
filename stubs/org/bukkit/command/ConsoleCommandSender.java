// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.command;

import java.io.PrintStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) { this.out = out; }

    public void sendMessage(Component messaggio) {
        out.println("[console] " + PlainTextComponentSerializer.plainText().serialize(messaggio));
    }

    public boolean hasPermission(String permesso) { return true; }

    public String getName() { return "CONSOLE"; }
}

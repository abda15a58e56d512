// Stand-in.
package org.bukkit.entity;

import java.io.*;
import java.util.*;

import net.kyori.adventure.inventory.*;
import net.kyori.adventure.text.*;
import net.kyori.adventure.text.serializer.plain.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.persistence.*;

public class Player extends Entity implements OfflinePlayer, CommandSender, InventoryHolder {
    private final String nome;
    private final PrintStream out;
    private final PlayerInventory inventario = new PlayerInventory(this);
    private final PersistentDataContainer pdc = new PersistentDataContainer();
    // non è di Paper:
    public boolean op;
    public Block guarda;

    public Player(String nome, Location posto, PrintStream out) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + nome).getBytes()), posto);
        this.nome = nome;
        this.out = out;
    }

    public String getName() { return nome; }
    public Player getPlayer() { return this; }
    public Locale locale() { return Locale.US; }
    public PlayerInventory getInventory() { return inventario; }
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }
    /**
     * Every permission simply follows op; in Bukkit an op still lacks permissions whose default is
     * false.
     */
    public boolean hasPermission(String permesso) { return op; }
    public void sendMessage(Component messaggio) { out.println("[" + nome + "] " + testo(messaggio)); }

    public void openBook(Book libro) {
        out.println("[book] " + testo(libro.title()));
        libro.pages().forEach(pagina -> out.println("  " + testo(pagina).replace("\n", "\n  ")));
    }

    public Block getTargetBlockExact(int distanza) {
        // No ray trace: the set block is returned if within range, whatever the view direction or
        // obstacles.
        return guarda != null && guarda.getLocation().distance(getLocation()) <= distanza ? guarda : null;
    }

    private static String testo(Component c) { return PlainTextComponentSerializer.plainText().serialize(c); }
}

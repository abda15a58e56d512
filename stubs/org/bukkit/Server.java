// Stand-in.
package org.bukkit;

import java.io.*;
import java.util.*;

import net.kyori.adventure.text.*;
import net.kyori.adventure.text.serializer.plain.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public class Server {
    private final PluginManager plugin = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> mondi = new ArrayList<>();
    private final List<Player> giocatori = new ArrayList<>();
    private final CommandSender console;

    public Server(PrintStream out) {
        Bukkit.server = this;
        console = new CommandSender() {
            public void sendMessage(Component m) { out.println("[console] " + PlainTextComponentSerializer.plainText().serialize(m)); }
            public boolean hasPermission(String permesso) { return true; }
            public String getName() { return "CONSOLE"; }
        };
    }

    public PluginManager getPluginManager() { return plugin; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public List<World> getWorlds() { return mondi; }
    public List<Player> getOnlinePlayers() { return giocatori; }
    public CommandSender getConsoleSender() { return console; }
    public Inventory createInventory(InventoryHolder holder, int caselle) { return new Inventory(holder, caselle); }

    /**
     * Searches only the online players and gives null for anyone else, whereas Bukkit always
     * returns an OfflinePlayer for a UUID.
     */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        return giocatori.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }
}

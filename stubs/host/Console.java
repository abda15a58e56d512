// Stand-in del server: carica il plug-in da plugin.yml ed esegue le righe lette.
package host;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import java.util.regex.*;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import dio.Dio;
import net.kyori.adventure.text.Component;
import zaino.Zaino;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.block.sign.Side;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    private static final Pattern OGGETTO = Pattern.compile("([A-Z_]+)(?:x(\\d+))?(?::(\\d+))?(?:\\+(\\w+))?(?:#([\\w:-]+?)(?:=(\\w+))?)?");
    private final PrintStream out;
    private final Server server;
    private final PluginManager pm;
    private final JavaPlugin magic;
    private final Player p;

    private Console(File cartella, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        server = new Server(out);
        pm = server.getPluginManager();
        var log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new StreamHandler() {
            public void publish(LogRecord r) { out.println("[" + r.getLevel() + "] " + r.getMessage()); }
        });
        server.getWorlds().add(new World("world"));
        p = new Player("Steve", server.getWorlds().get(0).getSpawnLocation(), out);
        server.getOnlinePlayers().add(p);
        var yml = YamlConfiguration.loadConfiguration(new InputStreamReader(Console.class.getClassLoader().getResourceAsStream("plugin.yml")));
        magic = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        magic.prepara(yml.getString("name"), cartella, log, yml.getConfigurationSection("commands").getKeys(false));
        for (JavaPlugin s : List.of(new Dio(), new Zaino(), new WorldGuardPlugin(), magic)) {
            if (s != magic) s.prepara(s.getClass().getSimpleName().replace("Plugin", ""), cartella, log, List.of());
            pm.aggiungi(s);
            pm.enablePlugin(s);
        }
    }

    public static void main(String[] argomenti) throws Exception {
        new Console(new File("target/server/Magic"), System.out).leggi(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Per i test: quanto stampato. */
    public static String esegui(File cartella, String righe) throws Exception {
        var b = new ByteArrayOutputStream();
        new Console(cartella, new PrintStream(b, true)).leggi(new BufferedReader(new StringReader(righe)));
        return b.toString();
    }

    private void leggi(BufferedReader in) throws IOException {
        for (String riga; (riga = in.readLine()) != null && !riga.equals("stop"); ) {
            out.println("> " + riga);
            try {
                esegui(riga, riga.split(" +"));
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
        }
        pm.disablePlugin(magic);
    }

    private void esegui(String riga, String[] a) {
        switch (a[0].startsWith("/") ? "/" : a[0]) {
            case "/" -> comando(p, a, 0);
            case "console" -> comando(server.getConsoleSender(), a, 1);
            case "tab" -> {
                String[] t = riga.substring(4).split(" ", -1);
                out.println("[tab] " + String.join(" ", magic.getCommand(t[0].substring(1)).tabComplete(p, t[0], Arrays.copyOfRange(t, 1, t.length))));
            }
            case "op" -> p.op = !p.op;
            case "world" -> p.teleport(new World(a[1]).getSpawnLocation());
            case "give" -> p.getInventory().setItem(n(a[1]), a.length > 2 ? oggetto(a[2]) : null);
            case "inv" -> out.println("[inv] " + contenuto(p.getInventory()));
            case "backpack" -> out.println("[backpack] " + contenuto(riempi(((Zaino) pm.getPlugin("Zaino")).inventarioInMano(p), a, 1, 0)));
            case "chest", "barrel" -> riempi(contenitore(blocco(a, 1), a[0]).getInventory(), a, 4, 0);
            case "double" -> riempi(new DoubleChest(contenitore(blocco(a, 1), "chest"),
                    contenitore(blocco(a, 1).getRelative(BlockFace.EAST), "chest")).getInventory(), a, 4, 0);
            case "horse" -> {
                var h = new AbstractHorse(UUID.randomUUID(), blocco(a, 1).getLocation(), uuid(a[4]));
                p.getWorld().entita.add(h);
                riempi(h.getInventory(), a, 5, 2);
            }
            case "tag" -> ((TileState) blocco(a, 1).getState()).getPersistentDataContainer()
                    .set(NamespacedKey.fromString(a[4]), PersistentDataType.STRING, "1");
            case "sign" -> cartello(blocco(a, 1), BlockFace.valueOf(a[4]), riga.split(" +", 6)[5]);
            case "region" -> ((WorldGuardPlugin) pm.getPlugin("WorldGuard")).regioni.add(regione(a, 8));
            case "zone" -> ((Dio) pm.getPlugin("Dio")).zone.add(new Dio.Zona(regione(a, 9), uuid(a[8])));
            case "plugin" -> {
                if (a[2].equals("on")) pm.enablePlugin(pm.getPlugin(a[1]));
                else pm.disablePlugin(pm.getPlugin(a[1]));
            }
            case "look" -> p.guarda = blocco(a, 1);
            case "close", "show" -> {
                if (a[0].equals("close")) pm.callEvent(new InventoryCloseEvent(p, inventario(blocco(a, 1))));
                out.println("[" + a[1] + " " + a[2] + " " + a[3] + "] " + contenuto(inventario(blocco(a, 1))));
            }
            case "join" -> pm.callEvent(new PlayerJoinEvent(p));
            case "quit" -> pm.callEvent(new PlayerQuitEvent(p));
            case "wait" -> server.getScheduler().avanza(n(a[1]) * 20L);
            default -> out.println("? " + riga);
        }
    }

    private void comando(CommandSender chi, String[] a, int i) {
        magic.getCommand(a[i].substring(1)).execute(chi, a[i].substring(1), Arrays.copyOfRange(a, i + 1, a.length));
    }

    private static int n(String s) { return Integer.parseInt(s); }

    private static UUID uuid(String nome) { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nome).getBytes()); }

    private Block blocco(String[] a, int i) { return p.getWorld().getBlockAt(n(a[i]), n(a[i + 1]), n(a[i + 2])); }

    private ProtectedRegion regione(String[] a, int membri) {
        return new ProtectedRegion(a[1], blocco(a, 2), blocco(a, 5), new HashSet<>(Arrays.stream(a).skip(membri).map(Console::uuid).toList()));
    }

    private static Container contenitore(Block b, String tipo) {
        b.setBlockData(Material.valueOf(tipo.toUpperCase()).createBlockData());
        return (Container) b.getState();
    }

    private Inventory inventario(Block b) {
        if (b.getState() instanceof InventoryHolder h) return h.getInventory();
        return b.getWorld().entita.stream().filter(e -> e.getLocation().getBlock().equals(b))
                .map(e -> ((AbstractHorse) e).getInventory()).findFirst().orElseThrow();
    }

    private void cartello(Block b, BlockFace verso, String testo) {
        var dati = (WallSign) Material.OAK_WALL_SIGN.createBlockData();
        dati.setFacing(verso);
        b.setBlockData(dati);
        List<Component> righe = new ArrayList<>();
        for (String r : Arrays.copyOf(testo.split("\\|"), 4)) righe.add(Component.text(Objects.toString(r, "")));
        var e = new SignChangeEvent(b, p, righe);
        pm.callEvent(e);
        for (int i = 0; i < 4 && !e.isCancelled(); i++) ((Sign) b.getState()).getSide(Side.FRONT).line(i, e.line(i));
    }

    private static Inventory riempi(Inventory inv, String[] a, int da, int casella) {
        for (int i = da; i < a.length; i++) inv.setItem(casella++, oggetto(a[i]));
        return inv;
    }

    private static ItemStack oggetto(String s) {
        Matcher m = OGGETTO.matcher(s);
        if (!m.matches()) throw new IllegalArgumentException(s);
        var i = new ItemStack(Material.valueOf(m.group(1)), m.group(2) == null ? 1 : n(m.group(2)));
        i.editMeta(meta -> {
            ((Damageable) meta).setDamage(m.group(3) == null ? 0 : n(m.group(3)));
            if (m.group(4) != null) meta.addEnchant(new Enchantment(m.group(4)), 1, true);
            if (m.group(5) != null) meta.getPersistentDataContainer().set(NamespacedKey.fromString(m.group(5)),
                    PersistentDataType.STRING, Objects.toString(m.group(6), "1"));
        });
        return i;
    }

    private static String contenuto(Inventory inv) {
        var s = new StringBuilder();
        for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) s.append(' ').append(i).append('=').append(inv.getItem(i));
        return s.toString().trim();
    }
}

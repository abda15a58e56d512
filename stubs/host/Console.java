// Console del banco di prova (stand-in del server Paper): carica il plug-in da plugin.yml e legge i comandi.
package host;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dio.Dio;
import net.kyori.adventure.text.Component;
import zaino.Zaino;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Container;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.block.TileState;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.block.sign.Side;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.AbstractHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {
    private static final Pattern OGGETTO = Pattern.compile(
            "([A-Z_]+)(?:x(\\d+))?(?::(\\d+))?((?:\\+\\w+=\\d+)*)((?:#[\\w-]+:[\\w-]+(?:=\\w+)?)*)");

    private final PrintStream out;
    private final Server server;
    private final PluginManager pm;
    private final JavaPlugin magic;
    private final Player p;

    private Console(File cartella, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        server = new Server(out);
        pm = server.getPluginManager();
        Logger log = Logger.getAnonymousLogger();
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            public void publish(LogRecord r) { out.println("[" + r.getLevel() + "] " + r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        World mondo = new World("world");
        server.getWorlds().add(mondo);
        p = new Player("Steve", new Location(mondo, 0, 64, 0), out);
        server.getOnlinePlayers().add(p);
        for (JavaPlugin s : List.of(new Dio(), new Zaino(), new WorldGuardPlugin())) {
            String nome = s.getClass().getSimpleName().replace("Plugin", "");
            s.prepara(nome, new File(cartella.getParentFile(), nome), log, List.of());
            pm.aggiungi(s);
            pm.enablePlugin(s);
        }
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(
                Console.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        magic = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        magic.prepara(yml.getString("name"), cartella, log, yml.getConfigurationSection("commands").getKeys(false));
        pm.aggiungi(magic);
        pm.enablePlugin(magic);
    }

    public static void main(String[] argomenti) throws Exception {
        File cartella = new File(argomenti.length > 0 ? argomenti[0] : "target/server/Magic");
        new Console(cartella, System.out).leggi(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Per i test: avvia, esegue le righe e restituisce quanto stampato. */
    public static String esegui(File cartella, String righe) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(b, true, StandardCharsets.UTF_8);
        new Console(cartella, out).leggi(new BufferedReader(new StringReader(righe)));
        return b.toString(StandardCharsets.UTF_8);
    }

    private void leggi(BufferedReader in) throws IOException {
        for (String riga; (riga = in.readLine()) != null; ) {
            if (riga.isBlank() || riga.startsWith("#")) continue;
            out.println("> " + riga);
            if (riga.equals("stop")) break;
            try {
                esegui(riga);
            } catch (RuntimeException e) {
                out.println("! " + e);
            }
        }
        pm.disablePlugin(magic);
    }

    private void esegui(String riga) {
        if (riga.startsWith("/")) {
            comando(p, riga);
            return;
        }
        String[] a = riga.split(" +");
        switch (a[0]) {
            case "console" -> comando(server.getConsoleSender(), riga.substring(8));
            case "tab" -> {
                String[] t = riga.substring(5).split(" ", -1);
                out.println("[tab] " + String.join(" ", comandoDi(t[0]).tabComplete(p, t[0],
                        Arrays.copyOfRange(t, 1, t.length))));
            }
            case "op" -> out.println("op: " + (p.op = !p.op));
            case "tp" -> p.teleport(new Location(p.getWorld(), n(a[1]), n(a[2]), n(a[3])));
            case "world" -> {
                World w = server.getWorlds().stream().filter(m -> m.getName().equals(a[1])).findFirst()
                        .orElseGet(() -> { World m = new World(a[1]); server.getWorlds().add(m); return m; });
                p.teleport(new Location(w, 0, 64, 0));
            }
            case "give" -> {
                for (int i = 1, s = 0; i < a.length; i++, s++) {
                    while (p.getInventory().getItem(s) != null) s++;
                    p.getInventory().setItem(s, oggetto(a[i]));
                }
            }
            case "slot" -> p.getInventory().setItem(n(a[1]), a.length > 2 ? oggetto(a[2]) : null);
            case "hold" -> p.getInventory().setHeldItemSlot(n(a[1]));
            case "inv" -> out.println("[inv] " + contenuto(p.getInventory()));
            case "backpack" -> {
                Inventory z = ((Zaino) pm.getPlugin("Zaino")).inventarioInMano(p);
                riempi(z, a, 1, 0);
                out.println("[backpack] " + contenuto(z));
            }
            case "chest", "barrel", "trapped_chest" -> riempi(contenitore(a, a[0]).getInventory(), a, 4, 0);
            case "double" -> {
                DoubleChest d = new DoubleChest(contenitore(a, "chest"),
                        (Container) metti(blocco(a).getRelative(BlockFace.EAST), Material.CHEST));
                riempi(d.getInventory(), a, 4, 0);
            }
            case "horse" -> {
                AbstractHorse h = new AbstractHorse(UUID.randomUUID(), blocco(a).getLocation(), uuid(a[4]));
                p.getWorld().entita.add(h);
                riempi(h.getInventory(), a, 5, 2);
            }
            case "tag" -> ((TileState) blocco(a).getState()).getPersistentDataContainer()
                    .set(NamespacedKey.fromString(a[4]), PersistentDataType.STRING, "1");
            case "sign" -> cartello(blocco(a), BlockFace.valueOf(a[4]), riga.split(" +", 6)[5]);
            case "region" -> ((WorldGuardPlugin) pm.getPlugin("WorldGuard")).regioni.add(new ProtectedRegion(a[1],
                    blocco(Arrays.copyOfRange(a, 1, 5)), blocco(Arrays.copyOfRange(a, 4, 8)), new HashSet<>(
                    Arrays.stream(a).skip(8).map(Console::uuid).toList())));
            case "zone" -> ((Dio) pm.getPlugin("Dio")).zone.add(new Dio.Zona(a[1],
                    blocco(Arrays.copyOfRange(a, 1, 5)), blocco(Arrays.copyOfRange(a, 4, 8)), a[8],
                    new HashSet<>(Arrays.asList(a).subList(9, a.length))));
            case "plugin" -> {
                if (a[2].equals("on")) pm.enablePlugin(pm.getPlugin(a[1]));
                else pm.disablePlugin(pm.getPlugin(a[1]));
            }
            case "look" -> p.guarda = blocco(a);
            case "close" -> pm.callEvent(new InventoryCloseEvent(p, inventario(blocco(a))));
            case "show" -> out.println("[" + a[1] + " " + a[2] + " " + a[3] + "] " + contenuto(inventario(blocco(a))));
            case "join" -> pm.callEvent(new PlayerJoinEvent(p));
            case "quit" -> pm.callEvent(new PlayerQuitEvent(p));
            case "wait" -> server.getScheduler().avanza(n(a[1]) * 20L);
            default -> out.println("? " + riga);
        }
    }

    private void comando(CommandSender chi, String riga) {
        String[] a = riga.substring(1).split(" +");
        PluginCommand c = comandoDi(a[0]);
        if (c == null) out.println("? " + riga);
        else c.execute(chi, a[0], Arrays.copyOfRange(a, 1, a.length));
    }

    private PluginCommand comandoDi(String nome) { return magic.getCommand(nome.replace("/", "")); }

    private static int n(String s) { return Integer.parseInt(s); }

    private static UUID uuid(String nome) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + nome).getBytes(StandardCharsets.UTF_8));
    }

    private Block blocco(String[] a) { return p.getWorld().getBlockAt(n(a[1]), n(a[2]), n(a[3])); }

    private static Object metti(Block b, Material m) {
        b.setBlockData(m.createBlockData());
        return b.getState();
    }

    private Container contenitore(String[] a, String tipo) {
        return (Container) metti(blocco(a), Material.valueOf(tipo.toUpperCase()));
    }

    private Inventory inventario(Block b) {
        if (b.getState() instanceof InventoryHolder h) return h.getInventory();
        for (Entity e : b.getWorld().entita) {
            if (e.getLocation().getBlock().equals(b)) return ((AbstractHorse) e).getInventory();
        }
        throw new IllegalArgumentException("nessun contenitore a " + b);
    }

    private void cartello(Block b, BlockFace verso, String testo) {
        WallSign dati = (WallSign) Material.OAK_WALL_SIGN.createBlockData();
        dati.setFacing(verso);
        b.setBlockData(dati);
        List<Component> righe = new ArrayList<>();
        for (String r : Arrays.copyOf(testo.split("\\|"), 4)) righe.add(Component.text(r == null ? "" : r));
        SignChangeEvent e = new SignChangeEvent(b, p, righe);
        pm.callEvent(e);
        if (e.isCancelled()) return;
        for (int i = 0; i < 4; i++) ((Sign) b.getState()).getSide(Side.FRONT).line(i, e.line(i));
    }

    private static void riempi(Inventory inv, String[] a, int da, int casella) {
        for (int i = da; i < a.length; i++) inv.setItem(casella++, oggetto(a[i]));
    }

    static ItemStack oggetto(String s) {
        Matcher m = OGGETTO.matcher(s);
        if (!m.matches()) throw new IllegalArgumentException("oggetto: " + s);
        ItemStack i = new ItemStack(Material.valueOf(m.group(1)), m.group(2) == null ? 1 : n(m.group(2)));
        if (m.group(3) == null && m.group(4).isEmpty() && m.group(5).isEmpty()) return i;
        i.editMeta(meta -> {
            if (m.group(3) != null) ((Damageable) meta).setDamage(n(m.group(3)));
            for (String e : m.group(4).split("\\+")) {
                if (!e.isEmpty()) meta.addEnchant(new Enchantment(e.split("=")[0]), n(e.split("=")[1]), true);
            }
            for (String t : m.group(5).split("#")) {
                String[] kv = t.split("=", 2);
                if (!t.isEmpty()) meta.getPersistentDataContainer().set(NamespacedKey.fromString(kv[0]),
                        PersistentDataType.STRING, kv.length > 1 ? kv[1] : "1");
            }
        });
        return i;
    }

    static String testo(ItemStack i) {
        StringBuilder s = new StringBuilder(i.getType().name());
        if (i.getAmount() > 1) s.append('x').append(i.getAmount());
        ItemMeta m = i.getItemMeta();
        if (((Damageable) m).getDamage() > 0) s.append(':').append(((Damageable) m).getDamage());
        m.getEnchants().forEach((e, l) -> s.append('+').append(e.nome()).append('=').append(l));
        m.getPersistentDataContainer().mappa().forEach((k, v) -> s.append('#').append(k).append('=').append(v));
        return s.toString();
    }

    private static String contenuto(Inventory inv) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) s.append(' ').append(i).append('=').append(testo(inv.getItem(i)));
        }
        return s.toString().trim();
    }
}

/*
 * The plugin's entry point: it loads config.yml and categorie.yml, builds the sorting, storage and
 * sign helpers, registers their listeners and the three commands, and then runs a warm-up pass.
 * Every command enters through onCommand, which times the call and hands it to comando. comando
 * turns the command name or first argument into a keyword (voce) and dispatches on it. Reload and
 * timings are checked admin-only before the player-only checks, so the console can use them. leggi
 * runs at enable and again on reload, and a broken categorie.yml keeps the previous Categorie and
 * Ordine.
 */
package it.f66.magic;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

/**
 * Magic — riordina inventario, zaino e magazzino.
 *
 * <p>Comandi: <code>/riordina [on|off|force|inventory|storage|backpack|confirm|cancel|keys]</code>,
 * più <code>/rin</code> e <code>/rif</code> come scorciatoie. Le categorie e
 * l'ordine stanno in {@code categorie.yml}.
 */
public final class Magic extends JavaPlugin implements TabCompleter {

    /** Traduzione delle vecchie chiavi di config italiane in quelle inglesi, applicata da {@code Config.aggiorna}. */
    static final Config.Traduzione TRADUZIONE = new Config.Traduzione(2, Map.ofEntries(
            Map.entry("riordino", "sorting"),
            Map.entry("acceso-di-serie", "on-by-default"),
            Map.entry("mondi-esclusi", "excluded-worlds"),
            Map.entry("magazzino", "storage"),
            Map.entry("raggio-di-serie", "default-radius"),
            Map.entry("raggio-massimo", "max-radius"),
            Map.entry("secondi-conferma", "confirm-seconds"),
            Map.entry("tempi", "timings"),
            Map.entry("abilitato", "enabled"),
            Map.entry("avviso-ms", "warn-ms"),
            Map.entry("csv-secondi", "csv-seconds")), Map.of(), List.of());

    /** Parole accettate per ogni voce, oltre alla traduzione in {@code words.*}. */
    static final Map<String, List<String>> PAROLE = Map.ofEntries(
            Map.entry("on", List.of("on")), Map.entry("off", List.of("off")),
            Map.entry("force", List.of("force", "forza")),
            Map.entry("inventory", List.of("inventory", "inventario")),
            Map.entry("storage", List.of("storage", "magazzino")),
            Map.entry("backpack", List.of("backpack", "zaino")),
            Map.entry("confirm", List.of("confirm", "conferma")),
            Map.entry("cancel", List.of("cancel", "annulla")),
            Map.entry("keys", List.of("keys", "chiavi")),
            Map.entry("reload", List.of("reload", "ricarica")),
            Map.entry("timings", List.of("timings", "tempi")),
            Map.entry("reset", List.of("reset", "azzera"))
    );

    /**
     * Keywords suggested to everyone on the first argument, each shown through its words.*
     * translation; onTabComplete appends reload and timings only for admins.
     */
    private static final List<String> VOCI = List.of(
            "on", "off", "force", "inventory", "storage", "backpack", "confirm", "cancel");

    /**
     * Auto-sort state that acceso(Player) returns when the player has no stored byte.
     */
    boolean accesoDiSerie;
    /**
     * Lowercased world-name prefixes; leggi replaces the whole set rather than clearing it.
     */
    Set<String> mondiEsclusi = new HashSet<>();
    /** Raggi del magazzino letti dalla config. */
    int raggioDiSerie;
    int raggioMassimo;
    /**
     * At least 5, set in leggi.
     */
    int secondiConferma;

    /**
     * categorie and ordine are replaced by every leggi; the other helpers are built once in
     * onEnable, after the first leggi.
     */
    Categorie categorie;
    Ordine ordine;
    Accesso accesso;
    Riordino riordino;
    Magazzino magazzino;
    Tempi tempi;
    /**
     * Never negative; passed to tempi.csv on each leggi.
     */
    private int tempiCsvSecondi;
    /**
     * PDC key for the per-player auto-sort byte; null until onEnable, so acceso and accolto need
     * onEnable to have run.
     */
    private NamespacedKey chiaveAcceso;
    private NamespacedKey chiaveBenvenuto;
    /** Problema di categorie.yml dell'ultimo reload, o null: lo staff lo legge anche in chat. */
    String categorieRotte;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        Config.aggiorna(this, List.of(), TRADUZIONE);
        // tempi must exist before leggi, which calls tempi.imposta and tempi.csv on it.
        tempi = Tempi.di(this, Lang.t(null, "command.timings-command"));
        chiaveAcceso = new NamespacedKey(this, "acceso");
        chiaveBenvenuto = new NamespacedKey(this, "benvenuto");
        // leggi runs before the helpers and riscalda, so categorie and ordine are already set when
        // those run.
        leggi();
        accesso = new Accesso(this);
        riordino = new Riordino(this);
        magazzino = new Magazzino(this);

        Ascolto.registra(this, tempi, riordino);
        Ascolto.registra(this, tempi, magazzino);
        Ascolto.registra(this, tempi, new Cartelli(this));
        // All three names share this object as executor and tab completer; comando and
        // onTabComplete tell them apart by getName.
        for (String nomeComando : new String[] { "riordina", "rin", "rif" }) {
            getCommand(nomeComando).setExecutor(this);
            getCommand(nomeComando).setTabCompleter(this);
        }
        riscalda();

        getLogger().info(Lang.t(null, "log.started",
                "access", accesso.descrivi(), "summary", categorie.riassunto()));
        if (accesso.dioVecchio()) {
            getLogger().warning(Lang.t(null, "log.dio-old"));
        }
    }

    /**
     * Esercita una volta i percorsi principali (riordino, libri, contenitori,
     * insegne) perché il primo uso in gioco non paghi il caricamento delle
     * classi; ogni errore viene ignorato.
     */
    private void riscalda() {
        try {
            // 41 slots, sized like a player's full contents array, with only slots 0, 1, 2, 9 and
            // 10 filled.
            ItemStack[] percorso = new ItemStack[41];
            // Two stone stacks of 3 and 5 so that sorting sees equal items in separate slots.
            percorso[0] = new ItemStack(Material.STONE, 3);
            percorso[1] = new ItemStack(Material.STONE, 5);
            percorso[2] = new ItemStack(Material.IRON_PICKAXE);
            ItemStack pozione = new ItemStack(Material.POTION);
            pozione.editMeta(m -> {
                if (m instanceof PotionMeta pm) {
                    pm.setBasePotionType(PotionType.WATER);
                }
                m.displayName(Component.text("Magic"));
            });
            percorso[9] = pozione;
            percorso[10] = new ItemStack(Material.ENCHANTED_BOOK);
            // Runs the same sort, count check and comparison that inventario() uses on a real
            // player.
            var esito = Inventario.riordina(percorso, ordine);
            Ordine.conto(java.util.Arrays.asList(esito.contenuto()));
            Ordine.bottoneAssedio(pozione);
            Ordine.uguali(percorso, esito.contenuto());
            PlainTextComponentSerializer.plainText().serialize(Lang.colori("&5Magic"));
            for (Material mat : new Material[] { Material.CHEST, Material.BARREL,
                    Material.OAK_WALL_SIGN, Material.OAK_SIGN }) {
                BlockState stato = mat.createBlockData().createBlockState();
                if (stato instanceof org.bukkit.block.Container c) {
                    c.getInventory().getContents();
                }
                if (stato instanceof org.bukkit.block.Sign s) {
                    s.getSide(org.bukkit.block.sign.Side.FRONT).line(0);
                }
            }
            // Chest-sized 54-slot inventory; Arrays.copyOf pads the 41-slot result with nulls up
            // to 54.
            Inventory inv = getServer().createInventory(null, 54);
            inv.setContents(java.util.Arrays.copyOf(esito.contenuto(), 54));
            Ordine.uguali(inv.getContents(), java.util.Arrays.copyOf(esito.contenuto(), 54));
            // get(0) throws if categorie has no leaves; that IndexOutOfBoundsException is a
            // RuntimeException and ends the warm-up in the catch below.
            Regole.Parte parte = new Regole.Parte(categorie.foglie().get(0).id(), 3);
            Regole.pianifica(new int[] { 27, 54 }, new String[] { null, parte.id() },
                    List.of(List.of(parte), List.of(parte), List.of(parte)), List.of(parte));
            Libri.libroBenvenuto(getServer().getConsoleSender());
            Libri.resoconto(getServer().getConsoleSender(),
                    new Magazzino.Resoconto(true, null, 1, 9, 0, 0,
                            List.of((Object) new String[] { "0 0 0", "Magic" })));
            // Guarded because getWorlds().get(0) would throw on an empty list.
            if (!getServer().getWorlds().isEmpty()) {
                var piano = new Magazzino.Scansione(getServer().getOfflinePlayer(
                        new UUID(0, 0)), false, false,
                        getServer().getWorlds().get(0).getSpawnLocation().getBlock(), 1, null);
                Libri.piano(getServer().getConsoleSender(), piano, secondiConferma);
            }
        } catch (RuntimeException | LinkageError t) {
            // riscaldamento: gli errori si ignorano
            // Only RuntimeException and LinkageError are swallowed; any other Error still
            // propagates out of onEnable.
        }
    }

    @Override
    public void onDisable() {
        // magazzino is null if onEnable failed before creating it.
        if (magazzino != null) {
            magazzino.finisciTutto();
        }
    }

    void leggi() {
        // Re-reads config.yml from disk; later values come from the fresh copy.
        reloadConfig();
        FileConfiguration config = getConfig();
        Lang.carica(this, config.getString("language"));
        // Runs after Lang.carica because salvaCategorie picks the translated file through
        // Lang.lingua().
        salvaCategorie();
        tempi.imposta(config.getBoolean("timings.enabled", true),
                config.getDouble("timings.warn-ms", 20));
        // A negative csv-seconds becomes 0.
        tempiCsvSecondi = Math.max(0, config.getInt("timings.csv-seconds", 0));
        tempi.csv(this, tempiCsvSecondi);

        accesoDiSerie = config.getBoolean("sorting.on-by-default", true);
        mondiEsclusi = new HashSet<>();
        for (String s : config.getStringList("sorting.excluded-worlds")) {
            mondiEsclusi.add(s.toLowerCase(Locale.ROOT));
        }
        // Max radius is clamped to 1..25, then the default to 1..max; for example max-radius 40
        // gives 25, and default-radius 6 with max-radius 4 gives 4.
        raggioMassimo = Math.max(1, Math.min(25, config.getInt("storage.max-radius", 25)));
        raggioDiSerie = Math.max(1, Math.min(raggioMassimo,
                config.getInt("storage.default-radius", 6)));
        // Values below 5 are raised to 5, so confirm-seconds 2 becomes 5.
        secondiConferma = Math.max(5, config.getInt("storage.confirm-seconds", 30));
        // Libri gets the clamped values through static fields, so they follow each reload.
        Libri.raggio = raggioDiSerie;
        Libri.massimo = raggioMassimo;
        Libri.secondi = secondiConferma;

        // Un errore nel file non deve spegnere il plugin: Magic continua con
        // l'ultima configurazione buona (di serie al primo avvio) e segnala il problema.
        categorieRotte = null;
        YamlConfiguration cat = new YamlConfiguration();
        try {
            cat.load(new File(getDataFolder(), "categorie.yml"));
        } catch (IOException | InvalidConfigurationException e) {
            // String.valueOf turns a null message into the text "null", so categorieRotte is
            // non-null whenever loading failed.
            categorieRotte = String.valueOf(e.getMessage());
            getLogger().severe(Lang.t(null, "log.categories-broken", "error", categorieRotte));
            // On reload the previous categorie and ordine stay in use; the config values set above
            // this point are already updated.
            if (categorie != null) {
                return;
            }
            // primo avvio senza categorie valide: quelle di serie del jar, lette in UTF-8
            cat = YamlConfiguration.loadConfiguration(new InputStreamReader(
                    getResource("categorie.yml"), StandardCharsets.UTF_8));
        }
        categorie = new Categorie(cat);
        for (String avviso : categorie.avvisi()) {
            getLogger().warning(avviso);
        }
        // ordine is rebuilt from the new categorie so the two always come from the same file.
        ordine = new Ordine(categorie);
    }

    /**
     * Copia categorie.yml dal jar al primo avvio, nella lingua della config se
     * esiste una versione tradotta; un file già presente non viene mai sovrascritto.
     */
    private void salvaCategorie() {
        File file = new File(getDataFolder(), "categorie.yml");
        if (file.exists()) {
            return;
        }
        // Tries the file for the current language first, for example categorie-en.yml when
        // Lang.lingua() is en.
        InputStream tradotta = getResource("categorie-" + Lang.lingua() + ".yml");
        // try-with-resources closes whichever stream was chosen; the default resource is opened
        // only when no translated one exists.
        try (InputStream sorgente = tradotta != null
                ? tradotta : getResource("categorie.yml")) {
            if (sorgente == null) {
                return; // risorsa assente nel jar
            }
            getDataFolder().mkdirs();
            // The exists check above keeps Files.copy from meeting an existing target.
            Files.copy(sorgente, file.toPath());
        } catch (IOException e) {
            getLogger().log(Level.WARNING, "categorie.yml", e);
        }
    }

    /** Prefisso + messaggio tradotto. */
    void msg(CommandSender mittente, String chiave, Object... argomenti) {
        // Prefix and message are joined before Lang.colori, so colour codes in either part are
        // applied.
        mittente.sendMessage(Lang.colori(Lang.t(mittente, "prefix") + Lang.t(mittente, chiave, argomenti)));
    }

    void msg(CommandSender mittente, Component testo) {
        mittente.sendMessage(Lang.c(mittente, "prefix").append(testo));
    }

    /** Riga con prefisso ma senza traduzione del testo. */
    void msgTesto(CommandSender mittente, String testo) {
        mittente.sendMessage(Lang.colori(Lang.t(mittente, "prefix") + testo));
    }

    void errore(CommandSender mittente, String chiave, Object... argomenti) {
        mittente.sendMessage(Lang.colori(Lang.t(mittente, "prefix-error") + Lang.t(mittente, chiave, argomenti)));
    }

    /**
     * Sostituisce {@code %chiave%} nel testo con il componente dato.
     *
     * @param testo  il testo con il segnaposto
     * @param chiave il nome del segnaposto, senza i simboli %
     * @param valore il componente da inserire
     */
    static Component con(Component testo, String chiave, Component valore) {
        // matchLiteral keeps the key from being read as a regex; for chiave "items", each
        // "%items%" is replaced.
        return testo.replaceText(b -> b.matchLiteral("%" + chiave + "%").replacement(valore));
    }

    /** Voce che una parola indica (null se nessuna). */
    static String voce(String parola) {
        // Lowercases the word, then accepts either a fixed alias from PAROLE or the translated
        // words.<key>; for example "Magazzino" becomes "magazzino" and gives "storage".
        String minuscola = parola.toLowerCase(Locale.ROOT);
        for (var riga : PAROLE.entrySet()) {
            if (riga.getValue().contains(minuscola)
                    || minuscola.equals(Lang.t(null, "words." + riga.getKey()).toLowerCase(Locale.ROOT))) {
                return riga.getKey();
            }
        }
        return null;
    }

    boolean admin(CommandSender mittente) {
        return mittente.hasPermission("magic.admin");
    }

    // --- riordino automatico e benvenuto, salvati nel PDC del giocatore ---

    boolean acceso(Player giocatore) {
        // No stored byte means the player never chose, so the default applies; any non-zero byte
        // counts as on.
        Byte valore = giocatore.getPersistentDataContainer().get(chiaveAcceso, PersistentDataType.BYTE);
        return valore == null ? accesoDiSerie : valore != 0;
    }

    void acceso(Player giocatore, boolean acceso) {
        // Stores 1 or 0, so a player's explicit choice survives later changes to on-by-default.
        giocatore.getPersistentDataContainer().set(chiaveAcceso, PersistentDataType.BYTE, (byte) (acceso ? 1 : 0));
    }

    boolean accolto(Player giocatore) {
        // Only the key's presence is checked; the stored value is not read.
        return giocatore.getPersistentDataContainer().has(chiaveBenvenuto, PersistentDataType.BYTE);
    }

    void accolto(Player giocatore, boolean accolto) {
        if (accolto) {
            giocatore.getPersistentDataContainer().set(chiaveBenvenuto, PersistentDataType.BYTE, (byte) 1);
        } else {
            // Removing the key makes accolto return false again.
            giocatore.getPersistentDataContainer().remove(chiaveBenvenuto);
        }
    }

    /** Mondi esclusi per prefisso; quelli che iniziano con {@code bkrms_} sempre. */
    boolean mondoEscluso(World mondo) {
        return mondoEscluso(mondiEsclusi, mondo.getName());
    }

    static boolean mondoEscluso(Set<String> esclusi, String nomeMondo) {
        // A null name is treated as empty and matched case-insensitively; for example the prefix
        // "nether" excludes "Nether_2".
        String nome = nomeMondo == null ? "" : nomeMondo.toLowerCase(Locale.ROOT);
        if (nome.startsWith("bkrms_")) {
            return true;
        }
        for (String e : esclusi) {
            // Empty prefixes are skipped, because every name starts with "" and would be excluded.
            if (!e.isEmpty() && nome.startsWith(e)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCommand(CommandSender mittente, Command comando, String etichetta,
                             String[] argomenti) {
        long inizio = tempi.inizio();
        try {
            return comando(mittente, comando, etichetta, argomenti);
        } finally {
            // In finally, so the timing ends even when comando throws.
            tempi.fine(voceComando(comando.getName(), argomenti), inizio);
        }
    }

    /** Scrive nell'inventario solo gli slot il cui contenuto è cambiato. */
    static void scriviDiverse(Player giocatore, ItemStack[] originale, ItemStack[] nuovo) {
        // Stops at the shorter array, so a longer nuovo never writes past the original's slots.
        for (int i = 0; i < nuovo.length && i < originale.length; i++) {
            if (!Ordine.uguali(originale[i], nuovo[i])) {
                giocatore.getInventory().setItem(i, nuovo[i]);
            }
        }
    }

    /** Solo parole brevi in minuscolo vengono riconosciute per il nome nei tempi. */
    private static final Pattern PAROLA_CORTA = Pattern.compile("[a-z]{1,12}");

    /**
     * Builds the timing label; for example ("riordina", ["Magazzino"]) gives "cmd:riordina
     * storage", and an argument such as "x1" fails PAROLA_CORTA and gives "cmd:riordina".
     */
    static String voceComando(String nomeComando, String[] argomenti) {
        String base = nomeComando.toLowerCase(Locale.ROOT);
        if (argomenti.length == 0) {
            return "cmd:" + base;
        }
        String parola = argomenti[0].toLowerCase(Locale.ROOT);
        String voce = PAROLA_CORTA.matcher(parola).matches() ? voce(parola) : null;
        return voce != null ? "cmd:" + base + " " + voce : "cmd:" + base;
    }

    private boolean comando(CommandSender mittente, Command comando, String etichetta,
                            String[] argomenti) {
        // /rin e /rif hanno la voce implicita
        String base = comando.getName().toLowerCase(Locale.ROOT);
        // /rin and /rif ignore their arguments; with no argument voce is "", and an unknown word
        // becomes "?", which reaches the default usage error.
        String voce = base.equals("rin") ? "inventory"
                : base.equals("rif") ? "force"
                : (argomenti.length == 0 ? "" : Objects.requireNonNullElse(voce(argomenti[0]), "?"));

        // Reload and timings are handled before the player-only and world checks, so the console
        // and admins anywhere can use them.
        if (voce.equals("reload")) {
            if (!admin(mittente)) {
                errore(mittente, "command.reload-staff");
                return true;
            }
            leggi();
            msg(mittente, "command.reloaded", "summary", categorie.riassunto());
            if (categorieRotte != null) {
                errore(mittente, "command.categories-broken", "error", categorieRotte);
            }
            return true;
        }

        if (voce.equals("timings")) {
            if (!admin(mittente)) {
                errore(mittente, "command.timings-staff");
                return true;
            }
            // The second argument is matched through voce, so "reset", "azzera" or the translated
            // word all reset.
            if (argomenti.length >= 2 && "reset".equals(voce(argomenti[1]))) {
                tempi.azzera();
                msg(mittente, "command.timings-reset");
                return true;
            }
            // The report is still sent when timings are off; the message only says so first.
            if (!tempi.acceso()) {
                msg(mittente, "command.timings-off");
            }
            for (String riga : tempi.resoconto()) {
                msgTesto(mittente, riga);
            }
            return true;
        }

        if (!(mittente instanceof Player giocatore)) {
            mittente.sendMessage(Lang.c(mittente, "command.player-only"));
            return true;
        }
        // Admins may use the remaining commands even in excluded worlds.
        if (mondoEscluso(giocatore.getWorld()) && !admin(giocatore)) {
            errore(giocatore, "command.excluded-world");
            return true;
        }

        switch (voce) {
            case "" ->
                giocatore.openBook(Libri.aiuto(giocatore, acceso(giocatore)));
            case "on" -> {
                acceso(giocatore, true);
                msg(giocatore, "command.auto-on");
            }
            case "off" -> {
                acceso(giocatore, false);
                msg(giocatore, "command.auto-off");
            }
            case "force" -> riordino.forza(giocatore);
            case "inventory" -> inventario(giocatore);
            // The second argument is passed on unparsed, or null when absent.
            case "storage" -> magazzino.comando(giocatore,
                    argomenti.length > 1 ? argomenti[1] : null);
            case "backpack" -> zaino(giocatore);
            case "confirm" -> magazzino.conferma(giocatore);
            case "cancel" -> magazzino.annulla(giocatore);
            case "keys" -> magazzino.chiavi(giocatore, argomenti.length > 1 ? argomenti[1] : null);
            default -> errore(giocatore, "command.usage");
        }
        return true;
    }

    /**
     * Chiede al plugin Zaino, via reflection, l'inventario dello zaino in mano
     * e lo riordina; senza Zaino attivo segnala l'errore.
     */
    private void zaino(Player giocatore) {
        Plugin zaino = getServer().getPluginManager().getPlugin("Zaino");
        if (zaino == null || !zaino.isEnabled()) {
            errore(giocatore, "backpack.no-plugin");
            return;
        }
        Inventory inv;
        try {
            // Looks up inventarioInMano(Player) by name; a wrong return type fails the cast with a
            // ClassCastException, which the catch handles as a RuntimeException.
            inv = (Inventory) zaino.getClass().getMethod("inventarioInMano", Player.class)
                    .invoke(zaino, giocatore);
        } catch (ReflectiveOperationException | RuntimeException t) {
            getLogger().warning("Zaino: inventarioInMano " + t);
            errore(giocatore, "backpack.no-plugin");
            return;
        }
        // A null result ends the command without any message.
        if (inv == null) {
            return;
        }
        // The boolean result picks the message: true gives backpack.done, false gives
        // backpack.untouchable.
        if (ordine.riordina(inv, 0, inv.getSize() - 1, 9)) {
            msg(giocatore, "backpack.done");
        } else {
            errore(giocatore, "backpack.untouchable");
        }
    }

    private void inventario(Player giocatore) {
        ItemStack[] originale = giocatore.getInventory().getContents();
        // Only the first 36 slots are checked; one match stops the command before anything is
        // sorted.
        for (int i = 0; i < 36; i++) {
            if (Ordine.bottoneAssedio(originale[i])) {
                errore(giocatore, "inventory.assedio");
                return;
            }
        }
        Inventario.Esito esito = Inventario.riordina(originale, ordine);
        // controllo: le quantità devono restare le stesse
        if (!Ordine.conto(java.util.Arrays.asList(originale))
                .equals(Ordine.conto(java.util.Arrays.asList(esito.contenuto())))) {
            errore(giocatore, "inventory.mismatch");
            return;
        }
        // Writes back only the slots that differ from the original.
        scriviDiverse(giocatore, originale, esito.contenuto());
        if (esito.indossati().isEmpty()) {
            msg(giocatore, "inventory.done");
        } else {
            Component elenco = Component.empty();
            // Joins the worn items' names with ", " to fill %items% in inventory.done-worn.
            for (int k = 0; k < esito.indossati().size(); k++) {
                if (k > 0) {
                    elenco = elenco.append(Component.text(", "));
                }
                elenco = elenco.append(esito.indossati().get(k).effectiveName());
            }
            msg(giocatore, con(Lang.c(giocatore, "inventory.done-worn"),
                    "items", elenco));
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender mittente, Command comando,
                                      String etichetta, String[] argomenti) {
        List<String> risultati = new ArrayList<>();
        // /rin e /rif non hanno argomenti da suggerire
        if (!comando.getName().equalsIgnoreCase("riordina")) {
            return risultati;
        }
        if (argomenti.length == 1) {
            List<String> voci = new ArrayList<>(VOCI);
            if (admin(mittente)) {
                voci.add("reload");
                voci.add("timings");
            }
            for (String voce : voci) {
                String parola = Lang.t(mittente, "words." + voce);
                // Prefix match ignoring case, but the suggestion keeps the translated word's own
                // case.
                if (parola.toLowerCase(Locale.ROOT).startsWith(argomenti[0].toLowerCase(Locale.ROOT))) {
                    risultati.add(parola);
                }
            }
        } else if (argomenti.length == 2 && "timings".equals(voce(argomenti[0])) && admin(mittente)) {
            String parola = Lang.t(mittente, "words.reset");
            if (parola.toLowerCase(Locale.ROOT).startsWith(argomenti[1].toLowerCase(Locale.ROOT))) {
                risultati.add(parola);
            }
        } else if (argomenti.length == 2 && "storage".equals(voce(argomenti[0]))) {
            // raggio di serie, due distanze fisse e il massimo
            for (int r : new int[] { raggioDiSerie, 3, 10, raggioMassimo }) {
                String suggerimento = String.valueOf(r);
                // No lowercasing is needed for digits; for example default 6 and max 25 with "2"
                // typed give "25", and duplicates are skipped when the default equals 3, 10 or the
                // max.
                if (suggerimento.startsWith(argomenti[1]) && !risultati.contains(suggerimento)) {
                    risultati.add(suggerimento);
                }
            }
        }
        return risultati;
    }
}

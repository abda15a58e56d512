// Stand-in di Paper.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private String nome;
    private File cartella;
    private Logger logger;
    private boolean acceso;
    private FileConfiguration config;
    private final Map<String, PluginCommand> comandi = new HashMap<>();

    /** Stand-in: quello che il caricatore di Paper dà al plug-in. */
    public final void prepara(String nome, File cartella, Logger logger, Iterable<String> comandi) {
        this.nome = nome;
        this.cartella = cartella;
        this.logger = logger;
        comandi.forEach(c -> this.comandi.put(c, new PluginCommand(c)));
    }

    public void onEnable() { }

    public void onDisable() { }

    public final void setEnabled(boolean acceso) {
        if (this.acceso == acceso) return;
        this.acceso = acceso;
        if (acceso) onEnable();
        else onDisable();
    }

    public final boolean isEnabled() { return acceso; }

    public final String getName() { return nome; }

    public final Server getServer() { return Bukkit.getServer(); }

    public final Logger getLogger() { return logger; }

    public final File getDataFolder() { return cartella; }

    public final InputStream getResource(String nome) { return getClass().getClassLoader().getResourceAsStream(nome); }

    public final PluginCommand getCommand(String nome) { return comandi.get(nome); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(cartella, "config.yml")); }

    public void saveDefaultConfig() {
        File file = new File(cartella, "config.yml");
        if (file.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            cartella.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean onCommand(CommandSender mittente, Command comando, String etichetta, String[] argomenti) {
        return false;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> classe) {
        for (Plugin p : Bukkit.getPluginManager().getPlugins()) if (classe.isInstance(p)) return classe.cast(p);
        throw new IllegalArgumentException(classe.getName());
    }
}

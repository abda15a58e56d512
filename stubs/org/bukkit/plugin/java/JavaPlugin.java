// Stand-in.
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

    // non è di Paper:
    public void prepara(String nome, File cartella, Logger logger, Iterable<String> comandi) {
        this.nome = nome;
        this.cartella = cartella;
        this.logger = logger;
        comandi.forEach(c -> this.comandi.put(c, new PluginCommand(c)));
    }

    public void onEnable() { }

    public void onDisable() { }

    /**
     * Calls onEnable or onDisable even when the state is unchanged; Bukkit acts only on a change.
     */
    public void setEnabled(boolean acceso) { this.acceso = acceso; if (acceso) onEnable(); else onDisable(); }

    public boolean isEnabled() { return acceso; }
    public String getName() { return nome; }
    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return logger; }
    public File getDataFolder() { return cartella; }
    public PluginCommand getCommand(String nome) { return comandi.get(nome); }
    public InputStream getResource(String nome) { return getClass().getClassLoader().getResourceAsStream(nome); }

    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

    /**
     * No defaults from the jar's config.yml are attached, unlike Bukkit.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(cartella, "config.yml")); }

    public void saveDefaultConfig() {
        cartella.mkdirs();
        try (InputStream in = getResource("config.yml")) {
            Files.copy(in, new File(cartella, "config.yml").toPath());
        } catch (IOException e) {
            // già presente
        }
    }

    public boolean onCommand(CommandSender mittente, Command comando, String etichetta, String[] argomenti) { return false; }

    public static <T extends JavaPlugin> T getPlugin(Class<T> classe) {
        return Arrays.stream(Bukkit.getPluginManager().getPlugins()).filter(classe::isInstance).map(classe::cast).findFirst().orElseThrow();
    }
}

// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            load(r);
        }
    }

    private void load(Reader r) throws InvalidConfigurationException {
        Object o;
        try {
            o = new Yaml().load(r);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (o != null && !(o instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        mappa.clear();
        if (o != null) riempi((Map<?, ?>) o);
    }

    public void save(File file) throws IOException {
        DumperOptions opzioni = new DumperOptions();
        opzioni.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(opzioni).dump(comeMappa()));
    }

    public static YamlConfiguration loadConfiguration(Reader r) {
        YamlConfiguration y = new YamlConfiguration();
        try {
            y.load(r);
        } catch (InvalidConfigurationException e) {
            // come Bukkit: una configurazione rotta resta vuota
        }
        return y;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration y = new YamlConfiguration();
        try {
            y.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // come Bukkit: un file assente o rotto resta vuoto
        }
        return y;
    }
}

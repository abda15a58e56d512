// Stand-in di Paper.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.*;

public class YamlConfiguration extends FileConfiguration {

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader r = Files.newBufferedReader(file.toPath())) {
            load(r);
        }
    }

    @SuppressWarnings("unchecked")
    private void load(Reader r) throws InvalidConfigurationException {
        try {
            Object o = new Yaml().load(r);
            mappa = o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }

    public void save(File file) throws IOException {
        DumperOptions opzioni = new DumperOptions();
        opzioni.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(opzioni).dump(mappa));
    }

    public static YamlConfiguration loadConfiguration(Reader r) {
        YamlConfiguration y = new YamlConfiguration();
        try {
            y.load(r);
        } catch (InvalidConfigurationException e) {
            // come Bukkit: rotta resta vuota
        }
        return y;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try {
            return loadConfiguration(Files.newBufferedReader(file.toPath()));
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }
}

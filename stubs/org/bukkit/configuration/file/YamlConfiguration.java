// Stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.*;

@SuppressWarnings("unchecked")
public class YamlConfiguration extends FileConfiguration {

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader r = Files.newBufferedReader(file.toPath())) {
            mappa = Objects.requireNonNullElse((Map<String, Object>) new Yaml().load(r), new LinkedHashMap<>());
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }

    public void save(File file) throws IOException {
        var opzioni = new DumperOptions();
        opzioni.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(opzioni).dump(mappa));
    }

    /** Una risorsa del jar, che si dà per buona. */
    public static YamlConfiguration loadConfiguration(Reader r) {
        var y = new YamlConfiguration();
        // Unlike Bukkit, which catches and logs a bad stream, a YAML error propagates here, and an
        // empty stream leaves the map null.
        y.mappa = new Yaml().load(r);
        return y;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        var y = new YamlConfiguration();
        try {
            y.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // come Bukkit: un file assente o rotto resta vuoto
        }
        return y;
    }
}

// Stand-in.
package org.bukkit.configuration.file;

import java.util.*;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
    protected Map<String, Object> mappa = new LinkedHashMap<>();

    private static FileConfiguration sezione(Object v) {
        if (!(v instanceof Map)) return null;
        var s = new YamlConfiguration();
        s.mappa = (Map<String, Object>) v;
        return s;
    }

    public Set<String> getKeys(boolean profondo) {
        Set<String> chiavi = new LinkedHashSet<>();
        mappa.forEach((k, v) -> {
            chiavi.add(k);
            if (profondo && v instanceof Map) sezione(v).getKeys(true).forEach(s -> chiavi.add(k + "." + s));
        });
        return chiavi;
    }

    public Object get(String percorso) {
        Object v = mappa;
        for (String k : percorso.split("\\.")) v = v instanceof Map<?, ?> m ? m.get(k) : null;
        return v;
    }

    public void set(String percorso, Object valore) {
        String[] k = percorso.split("\\.");
        Map<String, Object> m = mappa;
        for (int i = 0; i < k.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(k[i], x -> new LinkedHashMap<>());
        // A null value is stored and still listed by getKeys, whereas Bukkit's set removes the
        // key. A non-map value on the way throws here, while Bukkit replaces it with a new
        // section.
        m.put(k[k.length - 1], valore);
    }

    public boolean isConfigurationSection(String percorso) { return get(percorso) instanceof Map; }
    public FileConfiguration getConfigurationSection(String percorso) { return sezione(get(percorso)); }
    public String getString(String percorso) { return Objects.toString(get(percorso), null); }
    public boolean getBoolean(String percorso, boolean serie) { return get(percorso) instanceof Boolean b ? b : serie; }
    public int getInt(String percorso, int serie) { return get(percorso) instanceof Number n ? n.intValue() : serie; }
    public double getDouble(String percorso, double serie) { return get(percorso) instanceof Number n ? n.doubleValue() : serie; }

    public List<String> getStringList(String percorso) {
        return get(percorso) instanceof List<?> l ? l.stream().map(String::valueOf).toList() : List.of();
    }
}

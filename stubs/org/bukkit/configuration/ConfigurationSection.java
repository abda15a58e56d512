// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> mappa = new LinkedHashMap<>();

    protected void riempi(Map<?, ?> m) {
        for (var e : m.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map<?, ?> sotto) {
                ConfigurationSection s = new ConfigurationSection();
                s.riempi(sotto);
                v = s;
            }
            mappa.put(String.valueOf(e.getKey()), v);
        }
    }

    protected Map<String, Object> comeMappa() {
        Map<String, Object> m = new LinkedHashMap<>();
        mappa.forEach((k, v) -> m.put(k, v instanceof ConfigurationSection s ? s.comeMappa() : v));
        return m;
    }

    public Set<String> getKeys(boolean profondo) {
        Set<String> chiavi = new LinkedHashSet<>();
        mappa.forEach((k, v) -> {
            chiavi.add(k);
            if (profondo && v instanceof ConfigurationSection s) {
                s.getKeys(true).forEach(sk -> chiavi.add(k + "." + sk));
            }
        });
        return chiavi;
    }

    public Object get(String percorso) {
        int p = percorso.indexOf('.');
        if (p < 0) return mappa.get(percorso);
        return mappa.get(percorso.substring(0, p)) instanceof ConfigurationSection s
                ? s.get(percorso.substring(p + 1)) : null;
    }

    public void set(String percorso, Object valore) {
        int p = percorso.indexOf('.');
        if (p < 0) {
            if (valore == null) mappa.remove(percorso);
            else mappa.put(percorso, valore);
            return;
        }
        Object s = mappa.get(percorso.substring(0, p));
        if (!(s instanceof ConfigurationSection)) {
            mappa.put(percorso.substring(0, p), s = new ConfigurationSection());
        }
        ((ConfigurationSection) s).set(percorso.substring(p + 1), valore);
    }

    public boolean isConfigurationSection(String percorso) { return get(percorso) instanceof ConfigurationSection; }

    public ConfigurationSection getConfigurationSection(String percorso) {
        return get(percorso) instanceof ConfigurationSection s ? s : null;
    }

    public String getString(String percorso) {
        Object v = get(percorso);
        return v == null ? null : String.valueOf(v);
    }

    public boolean getBoolean(String percorso, boolean serie) { return get(percorso) instanceof Boolean b ? b : serie; }

    public int getInt(String percorso, int serie) { return get(percorso) instanceof Number n ? n.intValue() : serie; }

    public double getDouble(String percorso, double serie) {
        return get(percorso) instanceof Number n ? n.doubleValue() : serie;
    }

    public List<String> getStringList(String percorso) {
        List<String> l = new ArrayList<>();
        if (get(percorso) instanceof List<?> v) {
            for (Object o : v) l.add(String.valueOf(o));
        }
        return l;
    }
}

// Stand-in.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.*;

public record PersistentDataContainer(Map<NamespacedKey, Object> mappa) {
    public PersistentDataContainer() { this(new HashMap<>()); }
    public <P, C> void set(NamespacedKey chiave, PersistentDataType<P, C> tipo, C valore) { mappa.put(chiave, valore); }

    /**
     * Type unchecked; Bukkit throws if the stored value's type differs.
     */
    @SuppressWarnings("unchecked")
    public <P, C> C get(NamespacedKey chiave, PersistentDataType<P, C> tipo) { return (C) mappa.get(chiave); }
    public <P, C> boolean has(NamespacedKey chiave, PersistentDataType<P, C> tipo) { return mappa.containsKey(chiave); }
    public void remove(NamespacedKey chiave) { mappa.remove(chiave); }
}

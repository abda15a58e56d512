// Stand-in.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {
    public NamespacedKey(Plugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT), key); }

    public static NamespacedKey fromString(String s) {
        // A string without a colon throws here, whereas Bukkit puts such a key in the minecraft
        // namespace.
        String[] p = s.split(":", 2);
        return new NamespacedKey(p[0], p[1]);
    }

    public String toString() { return namespace + ":" + key; }
}

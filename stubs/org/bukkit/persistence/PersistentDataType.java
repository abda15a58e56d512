// Stand-in.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<>() { };
    /**
     * Markers only, without Bukkit's conversion methods.
     */
    PersistentDataType<String, String> STRING = new PersistentDataType<>() { };
}

// Stand-in.
package org.bukkit.enchantments;

/**
 * Any name makes a new enchantment, unlike Bukkit's fixed registry.
 */
public record Enchantment(String nome) {
    public static final Enchantment BINDING_CURSE = new Enchantment("binding_curse");
}

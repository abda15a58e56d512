// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.enchantments;

public record Enchantment(String nome) {
    public static final Enchantment BINDING_CURSE = new Enchantment("binding_curse");
}

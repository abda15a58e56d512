// Stand-in di Paper per il banco di prova: solo ciò che Magic e la console usano.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
}

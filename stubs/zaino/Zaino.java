// Stand-in del plug-in Zaino: un inventario per ogni zaino (carta con zaino:id).
package zaino;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.persistence.*;
import org.bukkit.plugin.java.*;

public class Zaino extends JavaPlugin {
    private static final NamespacedKey ID = NamespacedKey.fromString("zaino:id");
    private final Map<String, Inventory> zaini = new HashMap<>();

    public Inventory inventarioInMano(Player p) {
        ItemStack i = p.getInventory().getItemInMainHand();
        String id = i == null || i.getType() != Material.PAPER ? null
                : i.getItemMeta().getPersistentDataContainer().get(ID, PersistentDataType.STRING);
        return id == null ? null : zaini.computeIfAbsent(id, k -> getServer().createInventory(null, 27));
    }
}

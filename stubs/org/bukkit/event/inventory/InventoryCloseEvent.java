// Stand-in di Paper.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public record InventoryCloseEvent(HumanEntity getPlayer, Inventory getInventory) implements Event {
}

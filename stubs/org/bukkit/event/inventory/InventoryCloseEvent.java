// Stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public record InventoryCloseEvent(Entity getPlayer, Inventory getInventory) implements Event {
}

// Stand-in di Paper.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class HumanEntity extends Entity {
    public HumanEntity(UUID id, Location posto) { super(id, posto); }
}

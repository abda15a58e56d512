// Stand-in.
package org.bukkit.potion;

/**
 * Only WATER; Bukkit lists every potion type.
 */
public enum PotionType { WATER }

// Stand-in.
package org.bukkit.block.sign;

/**
 * No BACK, unlike Bukkit.
 */
public enum Side { FRONT }

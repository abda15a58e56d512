// Stand-in di Paper.
package org.bukkit.block.sign;

public enum Side { FRONT, BACK }

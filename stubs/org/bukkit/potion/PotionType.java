// Stand-in di Paper.
package org.bukkit.potion;

public enum PotionType { WATER }

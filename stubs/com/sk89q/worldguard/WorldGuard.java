// Stand-in.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public class WorldGuard {
    /**
     * Builds a new WorldGuard on every call, whereas WorldGuard.getInstance returns one shared
     * instance.
     */
    public static WorldGuard getInstance() { return new WorldGuard(); }
    public WorldGuardPlatform getPlatform() { return new WorldGuardPlatform(); }
}

// Stand-in.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuardPlatform {
    /**
     * Builds a new container on every call, where WorldGuard's platform returns one shared
     * container.
     */
    public RegionContainer getRegionContainer() { return new RegionContainer(); }
}

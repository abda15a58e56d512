// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuardPlatform {
    public RegionContainer getRegionContainer() { return new RegionContainer(); }
}

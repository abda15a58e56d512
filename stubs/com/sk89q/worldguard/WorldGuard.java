// Stand-in di WorldGuard per il banco di prova: solo ciò che Wg usa; le regioni sono scatole con membri.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public class WorldGuard {
    public static WorldGuard getInstance() { return new WorldGuard(); }

    public WorldGuardPlatform getPlatform() { return new WorldGuardPlatform(); }
}

// Stand-in.
package com.sk89q.worldguard;

import java.util.UUID;

public record LocalPlayer(UUID getUniqueId) {
}

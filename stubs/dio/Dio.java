// Stand-in del plug-in Dio: chiavi sui cartelli e zone, quanto Accesso chiede.
package dio;

import java.util.*;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import net.kyori.adventure.text.serializer.plain.*;
import org.bukkit.block.*;
import org.bukkit.block.data.type.*;
import org.bukkit.block.sign.*;
import org.bukkit.plugin.java.*;

public class Dio extends JavaPlugin {
    /** Una zona: la scatola con i membri e il capo. */
    public record Zona(ProtectedRegion box, UUID capo) { }
    public List<Zona> zone = new ArrayList<>();

    public String magic(UUID id, Block b) {
        String io = getServer().getOfflinePlayer(id).getName();
        for (BlockFace f : List.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST)) {
            Block s = b.getRelative(f);
            if (!(s.getBlockData() instanceof WallSign w) || w.getFacing() != f) continue;
            var r = new ArrayList<String>();
            for (int i = 0; i < 4; i++) r.add(PlainTextComponentSerializer.plainText().serialize(((Sign) s.getState()).getSide(Side.FRONT).line(i)).trim());
            if (!r.get(0).equalsIgnoreCase("[key]")) continue;
            String key = s.getX() + "," + s.getY() + "," + s.getZ() + ":" + r.get(1);
            return (r.get(1).equalsIgnoreCase(io) ? "key-tua:" : r.get(2).equalsIgnoreCase(io) || r.get(3).equalsIgnoreCase(io) ? "key-fidato:" : "key-altrui:") + key;
        }
        for (Zona z : zone) {
            if (z.box().contiene(b.getLocation())) {
                return (z.capo().equals(id) ? "capo:" : z.box().membri().contains(id) ? "membro:" : "estraneo:") + z.box().id();
            }
        }
        return null;
    }
}

// Stand-in del plug-in Dio per il banco di prova: chiavi sui cartelli e zone, quanto Accesso chiede.
package dio;

import java.util.*;

import net.kyori.adventure.text.serializer.plain.*;
import org.bukkit.block.*;
import org.bukkit.block.data.type.*;
import org.bukkit.block.sign.*;
import org.bukkit.plugin.java.*;

public class Dio extends JavaPlugin {
    public record Zona(String nome, Block da, Block a, String capo, Set<String> membri) {
        boolean contiene(Block b) {
            return b.getWorld() == da.getWorld()
                    && b.getX() >= Math.min(da.getX(), a.getX()) && b.getX() <= Math.max(da.getX(), a.getX())
                    && b.getY() >= Math.min(da.getY(), a.getY()) && b.getY() <= Math.max(da.getY(), a.getY())
                    && b.getZ() >= Math.min(da.getZ(), a.getZ()) && b.getZ() <= Math.max(da.getZ(), a.getZ());
        }
    }

    public final List<Zona> zone = new ArrayList<>();

    public String magic(UUID id, Block b) {
        String io = String.valueOf(getServer().getOfflinePlayer(id).getName());
        for (BlockFace f : List.of(BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST)) {
            Block s = b.getRelative(f);
            if (!(s.getBlockData() instanceof WallSign w) || !s.getRelative(w.getFacing().getOppositeFace()).equals(b)) {
                continue;
            }
            SignSide lato = ((Sign) s.getState()).getSide(Side.FRONT);
            if (!"[key]".equalsIgnoreCase(riga(lato, 0))) continue;
            String key = s.getX() + "," + s.getY() + "," + s.getZ() + ":" + riga(lato, 1);
            if (riga(lato, 1).equalsIgnoreCase(io)) return "key-tua:" + key;
            return (riga(lato, 2).equalsIgnoreCase(io) || riga(lato, 3).equalsIgnoreCase(io)
                    ? "key-fidato:" : "key-altrui:") + key;
        }
        for (Zona z : zone) {
            if (z.contiene(b)) {
                return (z.capo().equalsIgnoreCase(io) ? "capo:" : z.membri().contains(io) ? "membro:" : "estraneo:")
                        + z.nome();
            }
        }
        return null;
    }

    private static String riga(SignSide lato, int i) {
        return PlainTextComponentSerializer.plainText().serialize(lato.line(i)).trim();
    }
}

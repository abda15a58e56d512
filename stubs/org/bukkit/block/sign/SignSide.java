// Stand-in.
package org.bukkit.block.sign;

import java.util.Collections;

import net.kyori.adventure.text.Component;

public class SignSide {
    private final Component[] righe = Collections.nCopies(4, Component.empty()).toArray(new Component[0]);
    public Component line(int i) { return righe[i]; }
    public void line(int i, Component riga) { righe[i] = riga; }
}

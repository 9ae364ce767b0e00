// Stand-in for CC: Tweaked's dan200.computercraft.api.network.wired.WiredNode (the mod is not available here).
package dan200.computercraft.api.network.wired;

import java.util.LinkedHashSet;
import java.util.Set;

public class WiredNode {
    private final WiredElement element;
    public final Set<WiredNode> neighbours = new LinkedHashSet<>();

    public WiredNode(WiredElement element) { this.element = element; }

    public WiredElement getElement() { return element; }

    public boolean connectTo(WiredNode node) { return neighbours.add(node) & node.neighbours.add(this); }
}

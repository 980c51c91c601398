/*
 * Base of the layout nodes: each has a type, a weight defaulting to 1000 per mille, a next link
 * and a cached size.
 */
package app.leaderboard;

public abstract class Node {
    public int cachedSize;
    public int state;
    public final int type;
    public int weight;
    public Node next;

    public Node(int i) {
        this.type = i;
        this.next = null;
        this.state = 0;
        this.weight = 1000;
        this.cachedSize = 0;
    }

    public abstract int measure(LayoutSolver layoutSolver, boolean z, int i, int i2, int i3, int i4);
}

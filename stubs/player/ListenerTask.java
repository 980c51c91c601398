// Stand-in for an R8-merged SDK dispatcher: an analytics listener event picked by kind.
package player;

public final class ListenerTask {
    public final int kind;

    public ListenerTask(int kind) {
        this.kind = kind;
    }
}

// Stand-in for an R8-merged player lambda (renamed app.leaderboard.ListenerEvent, made with a kind number): an event for the player's listeners.
package app.leaderboard;

public final class ListenerEvent {
    public final int kind;

    public ListenerEvent(int kind) {
        this.kind = kind;
    }
}

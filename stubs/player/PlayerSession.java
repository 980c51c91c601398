// Stand-in for an R8-merged SDK dispatcher (media player session): its player.
package player;

public class PlayerSession {
    public PlayerCore player;
}

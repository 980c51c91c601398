// Stand-in for an R8-merged SDK dispatcher (media player handler, type only).
package player;

public class PlayerHandler {
}

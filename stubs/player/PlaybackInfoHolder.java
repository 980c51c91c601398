// Stand-in for an R8-merged SDK dispatcher (media format, type only).
package player;

public class PlaybackInfoHolder {
}

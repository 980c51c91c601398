// Stand-in for a media player (renamed playback.Player).
package playback;

public interface Player {
}

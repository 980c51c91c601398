// Stand-in for a player's position info (renamed player.PlaybackPosition).
package player;

public class PlaybackPosition {
}

// Stand-in for a player's listener (renamed player.PlayerListener): a jump in the playback position.
package player;

public interface PlayerListener {
    void onPositionDiscontinuity(int reason);

    void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason);
}

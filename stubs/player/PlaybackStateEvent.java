// Stand-in for an R8-merged SDK dispatcher: the event that hands a playback listener to the player's listeners.
package player;

import app.task2.PlaybackListener;

public final class PlaybackStateEvent {
    public final PlaybackListener listener;

    public PlaybackStateEvent(PlaybackListener listener) {
        this.listener = listener;
    }
}

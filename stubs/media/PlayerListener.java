// Stand-in for an R8-merged SDK dispatcher (ExoPlayer Player.Listener): the player events used here.
package media;

import com.google.android.exoplayer2.PlaybackException;

public interface PlayerListener {
    void onPlayerError(PlaybackException error);

    void onSeekProcessed();

    void onRenderedFirstFrame();
}

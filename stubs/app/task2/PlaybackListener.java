// Stand-in for an R8-merged SDK dispatcher (media playback listener).
package app.task2;

public interface PlaybackListener {
    void onPlaybackStateChanged(int state);
}

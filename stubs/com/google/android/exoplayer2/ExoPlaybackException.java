// Stand-in for ExoPlayer 2: a playback error of a given type.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends PlaybackException {
    public final int type;

    public ExoPlaybackException(int type, Throwable cause, int errorCode) {
        super("Playback error type " + type, cause, errorCode);
        this.type = type;
    }
}

// Stand-in for an R8-merged SDK dispatcher (player message): a message for a target.
package player;

import com.google.android.exoplayer2.ExoPlaybackException;

public class HttpRequest {
    /** Handles a message. */
    public interface Target {
        void handleMessage(int type, Object payload) throws ExoPlaybackException;
    }

    public Target target;
    public int type;
    public Object payload;

    /** Nothing waits for a message here. */
    public void markProcessed(boolean delivered) {
    }
}

// Stand-in for an R8-merged SDK dispatcher (video surface holder): the surface, its texture and the players drawing to it.
package app.video;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceHolder {
    /** A player that renders video. */
    public interface VideoPlayer {
        void setVideoOutput(Surface surface);
    }

    /** A registered user of the surface. */
    public static final class Listener {
        public VideoPlayer player;
    }

    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
}

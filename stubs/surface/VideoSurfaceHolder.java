// Stand-in for an R8-merged SDK dispatcher (video surface holder): the surface, its texture and the player sessions.
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSurfaceHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Object sessions = new CopyOnWriteArrayList<>();
}

// Stand-in for an R8-merged SDK dispatcher (ExoPlayer audio track release): the shared release executor and its use count.
package audio;

import java.util.concurrent.ExecutorService;

public final class AudioExecutorHolder {
    public static final Object lock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    private AudioExecutorHolder() {
    }
}

// Stand-in for an R8-merged SDK dispatcher (async media codec queue): the codec, its first error, and a pool of inputs.
package app.codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class MediaCodecWrapper {
    public static final Object lock = new Object();
    private static final ArrayDeque<QueuedInput> pool = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable condition = new ConditionVariable();

    public MediaCodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    /** Returns an input to the pool. */
    public static void recycle(QueuedInput input) {
        synchronized (pool) {
            pool.add(input);
        }
    }
}

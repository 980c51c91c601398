// Stand-in for an R8-merged supplier in BidMachine's media3 (io.bidmachine.media3.exoplayer.mediacodec.c_2): makes a new codec helper thread.
package io.bidmachine.media3.exoplayer.mediacodec;

import android.os.HandlerThread;

public final class c_2 {
    /** A new, not yet started thread. */
    public Object get() {
        return new HandlerThread("MediaCodecAsyncAdapter");
    }
}

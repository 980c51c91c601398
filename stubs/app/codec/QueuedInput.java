// Stand-in for an R8-merged SDK dispatcher (media codec input): one queued input buffer.
package app.codec;

import android.media.MediaCodec;

public final class QueuedInput {
    public int index;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}

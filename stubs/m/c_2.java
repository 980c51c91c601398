// Stand-in for an image loader internal (R8-renamed m.c_2): a source that keeps the first read failure instead of throwing it.
package m;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class c_2 extends ForwardingSource {
    /** The first exception a read threw, or null. */
    public Exception b;

    public c_2(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            return super.read(sink, byteCount);
        } catch (IOException e) {
            if (b == null) {
                b = e;
            }
            return -1;
        }
    }
}

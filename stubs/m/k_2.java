// Stand-in for an image loader internal (R8-renamed m.k_2): the stream EXIF data is read from.
package m;

import java.io.FilterInputStream;
import java.io.InputStream;

public final class k_2 extends FilterInputStream {
    public k_2(InputStream in) {
        super(in);
    }
}

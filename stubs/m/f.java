// Stand-in for an image loader's bitmap decoder (R8-renamed m.f): its image source, request options and EXIF policy.
package m;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public class f {
    public Source a;
    public Options b;
    /** EXIF policy as 1 + ordinal: never, only for formats that carry EXIF, always. */
    public int d;

    public interface Source {
        /** The encoded image. */
        okio.Source h();

        /** Metadata about where the image came from, or null. */
        Object d();
    }

    public static class Options {
        public Context a;
        public Bitmap.Config b;
        public ColorSpace c;
        /** Target size. */
        public v.f d;
        /** Scale as 1 + ordinal: fill, fit. */
        public int e;
        /** Whether the image may be decoded smaller than asked. */
        public boolean f;
        /** Whether RGB_565 may be used. */
        public boolean g_3;
        /** Whether the bitmap is premultiplied. */
        public boolean h;
    }
}

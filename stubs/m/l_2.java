// Stand-in for an image loader internal (R8-renamed m.l_2): the paint bitmaps are redrawn with.
package m;

import android.graphics.Paint;

public final class l_2 {
    public static final Paint a = new Paint(Paint.FILTER_BITMAP_FLAG);

    private l_2() {
    }
}

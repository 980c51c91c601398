// Stand-in for an image loader internal (R8-renamed m.h): a decoded drawable and whether it was sampled or scaled.
package m;

import android.graphics.drawable.Drawable;

public final class h {
    public h(Drawable drawable, boolean sampled) {
    }
}

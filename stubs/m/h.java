// Stand-in for an image loader internal (R8-renamed m.h): a decoded drawable and whether it was sampled or scaled.
package m;

import android.graphics.drawable.Drawable;

public final class h {
    private final Drawable drawable;
    private final boolean sampled;

    public h(Drawable drawable, boolean sampled) {
        this.drawable = drawable;
        this.sampled = sampled;
    }
}

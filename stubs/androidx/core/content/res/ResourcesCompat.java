// Stand-in for AndroidX Core resources helper: the font callback type.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    /** Receives a loaded font (R8 name c). */
    public abstract static class FontCallback {
        public abstract void c(Typeface typeface);
    }

    private ResourcesCompat() {
    }
}

// Stand-in for AndroidX Core ViewCompat: the view-to-tag map (R8 name a).
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private ViewCompat() {
    }

    /** The view's elevation (R8 name k). */
    public static float k(View view) {
        return view.getElevation();
    }
}

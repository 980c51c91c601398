// Stand-in for an R8-merged InMobi SDK host class (wa): JavaScript dialog answers and touch handling. The ad SDK is not part of this build.
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;

public final class wa {
    private wa() {
    }

    /** The dialog was confirmed. */
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    /** The dialog was dismissed. */
    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    /** The dialog was cancelled. */
    public static void c(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    /** Leaves the touch to the view. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}

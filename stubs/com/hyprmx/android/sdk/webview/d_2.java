// Stand-in for the HyprMX SDK's web view (R8 name d_2): its JavaScript dialog answers and touch handling. The ad SDK is not part of this build.
package com.hyprmx.android.sdk.webview;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;

public abstract class d_2 implements i {
    /** Runs script in the page; callback gets its result. */
    public abstract void b(String script, ValueCallback<String> callback);

    /** The dialog was confirmed. */
    public static void a(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    /** The dialog was dismissed. */
    public static void b(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    /** Leaves the touch to the view. */
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}

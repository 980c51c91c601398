package compat;

import android.view.Window;

/** Lets the content run under the system bars (API 30+). */
public final class WindowInsetsHelper {
    public static void prepareWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}

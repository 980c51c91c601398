// Stand-in for an R8-merged SDK dispatcher (media3 Assertions/Log): state checks and error logging.
package common;

import android.util.Log;

public final class Diagnostics {
    private Diagnostics() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void logError(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}

// Stand-in for an R8-merged SDK dispatcher (Ignite logger): formatted lines to the platform log.
package app.logging;

import android.util.Log;

public final class AuthLogger {
    private AuthLogger() {
    }

    public static void log(String format, Object... args) {
        Log.d("AuthLogger", String.format(format, args));
    }
}

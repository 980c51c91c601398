// Stand-in for an R8-merged SDK dispatcher (Ignite error reporting): writes to the platform log.
package app.errors;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(ErrorCode code, Throwable t) {
        Log.e("ErrorReporter", String.valueOf(code), t);
    }
}

// Stand-in for an R8-merged SDK dispatcher (log helper): writes a debug line.
package diagnostics;

import android.util.Log;

public final class Assertions {
    private Assertions() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

// Stand-in for a library's text helpers (R8-renamed x8.f): n gives a throwable's stack trace as text.
package x8;

import android.util.Log;

public final class f {
    public static String n(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}

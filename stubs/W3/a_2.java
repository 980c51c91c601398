// Stand-in for the Facebook SDK's logger (R8-renamed W3.a_2): G writes a formatted line to logcat.
package W3;

import android.util.Log;

public final class a_2 {
    public static void G(Object behavior, String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }
}

// Stand-in for a logging/monitoring SDK (renamed internal log call): writes the SDK's own messages to Logcat, once-only messages once.
package common;

import android.util.Log;

import core.CoreLogger;
import kotlin.jvm.functions.Function0;
import targets.LogTarget;

import java.util.HashSet;
import java.util.Set;

public final class LogHelper {
    private static final Set<String> loggedOnce = new HashSet<>();

    private LogHelper() {
    }

    /** level is a Logcat priority; the last argument is the caller's default-argument mask. */
    public static void log(CoreLogger logger, int level, LogTarget target, Function0<String> message,
            Throwable throwable, boolean onlyOnce, int defaults) {
        String text = message.invoke();
        if (onlyOnce) {
            synchronized (loggedOnce) {
                if (!loggedOnce.add(text)) {
                    return;
                }
            }
        }
        if (throwable != null) {
            text += "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), logger.tag, target + ": " + text);
    }
}

// Stand-in for an R8-merged SDK dispatcher (monitoring SDK internal logger): writes to the platform log.
package app.logging;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class InternalLogs {
    private InternalLogs() {
    }

    /** Logs message (text or a Function0 giving it) at level for target; the last two arguments are unused flags. */
    public static void log(Object logger, int level, Object target, Object message, Throwable t, boolean onlyOnce, int mask) {
        Object text = message instanceof Function0 ? ((Function0<?>) message).invoke() : message;
        Log.println(level < Log.VERBOSE ? Log.VERBOSE : Math.min(level, Log.ASSERT), "InternalLogs", target + ": " + text + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }
}

// Stand-in for the Facebook SDK (renamed crash shield): an object whose code threw is disabled and later calls skip it.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Set<Object> disabled = Collections.newSetFromMap(new WeakHashMap<>());

    private CrashGuard() {
    }

    public static synchronized boolean isDisabled(Object target) {
        return disabled.contains(target);
    }

    public static synchronized void handle(Object target, Throwable error) {
        disabled.add(target);
        Log.w("CrashGuard", "disabled " + target + " after an error", error);
    }
}

// Stand-in for an R8-merged SDK dispatcher (Facebook crash shield): remembers owners that crashed and skips them afterwards.
package app.crashguard;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class CrashGuard {
    private static final Map<Object, Boolean> crashed = Collections.synchronizedMap(new WeakHashMap<>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Object owner) {
        return crashed.containsKey(owner);
    }

    public static void handle(Object owner, Throwable t) {
        crashed.put(owner, Boolean.TRUE);
        Log.w("CrashGuard", "Disabled after crash: " + owner, t);
    }
}

// Stand-in for an SDK's internal logger (R8-merged into app.billing.InternalLogger): writes SDK log lines to logcat.
package app.billing;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

public class InternalLogger {
    protected InternalLogger() {
    }

    /**
     * Logs message for target. level counts from 1 (verbose) to 5 (error); message is text or a
     * function that makes the text. mask tells which trailing arguments were left at their default.
     */
    public static void log(Object logger, int level, Object target, Object message, Throwable error, boolean onlyOnce, int mask) {
        Object text = message instanceof Function0 ? ((Function0<?>) message).invoke() : message;
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ERROR, level + 1));
        String line = String.valueOf(text);
        if (error != null) {
            line = line + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, target == null ? "InternalLogger" : String.valueOf(target), line);
    }

    /** The same without onlyOnce (every call logs). */
    public static void log(Object logger, int level, Object target, Object message, Throwable error, int mask) {
        log(logger, level, target, message, error, false, mask);
    }

    /** The class of that name, or null when it is not there. */
    public static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Calls method on target (cast to cls; null for a static method); a failed call gives null. */
    public static Object invokeMethod(Class<?> cls, Method method, Object target, Object... args) {
        try {
            return method.invoke(target == null ? null : cls.cast(target), args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }
}

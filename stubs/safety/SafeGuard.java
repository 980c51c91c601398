// Stand-in for the Facebook SDK's crash shield (renamed safety.SafeGuard): hands on to safety.CrashGuard.
package safety;

public final class SafeGuard {
    private SafeGuard() {
    }

    public static boolean isDisabled(Object target) {
        return CrashGuard.isDisabled(target);
    }

    public static void handle(Object target, Throwable error) {
        CrashGuard.handle(target, error);
    }

    public static boolean isCrashing(Object target) {
        return CrashGuard.isDisabled(target);
    }

    public static void handleThrowable(Object target, Throwable error) {
        CrashGuard.handle(target, error);
    }
}

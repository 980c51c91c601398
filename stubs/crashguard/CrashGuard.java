// Stand-in for Facebook's crash shield (R8-renamed crashguard.CrashGuard): as app.crashguard.CrashGuard, an owner that crashed is skipped afterwards.
package crashguard;

public final class CrashGuard {
    public static boolean isDisabled(Class<?> owner) {
        return app.crashguard.CrashGuard.isCrashing(owner);
    }

    public static void handle(Class<?> owner, Throwable t) {
        app.crashguard.CrashGuard.handle(owner, t);
    }
}

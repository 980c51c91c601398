// Stand-in for the Facebook SDK's crash shield (R8-renamed t1.a_2): as app.crashguard.CrashGuard, an owner that crashed is skipped afterwards.
package t1;

public final class a_2 {
    public static boolean b(Class<?> owner) {
        return app.crashguard.CrashGuard.isCrashing(owner);
    }

    public static void a(Class<?> owner, Throwable t) {
        app.crashguard.CrashGuard.handle(owner, t);
    }
}

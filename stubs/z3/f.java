// Stand-in for Firebase (R8-renamed FirebaseApp): the default app's component lookup.
package z3;

import platform.PlatformApp;

public final class f {
    private final PlatformApp app;

    private f(PlatformApp app) {
        this.app = app;
    }

    /** The default app. */
    public static f c() {
        return new f(PlatformApp.getInstance());
    }

    /** The component of the given type, or null. */
    public <T> T b(Class<T> type) {
        return app.get(type);
    }
}

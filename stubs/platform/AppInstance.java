// Stand-in for Firebase (renamed FirebaseApp accessor): the default app.
package platform;

public final class AppInstance {
    private AppInstance() {
    }

    public static PlatformApp getDefault() {
        return PlatformApp.getInstance();
    }
}

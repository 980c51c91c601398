// Stand-in for Firebase (renamed FirebaseApp): the default app and its components (remote config, crash reporting).
package platform;

import android.content.Context;

import config.ConfigRegistry;
import crash.CrashReporter;
import remote.BoardLayout;
import remote.ConfigComponent;

import java.util.HashMap;
import java.util.Map;

public final class PlatformApp {
    private static PlatformApp instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private PlatformApp(Context context) {
        BoardLayout remoteConfig = new BoardLayout(context);
        components.put(ConfigComponent.class, new ConfigComponent(remoteConfig));
        components.put(ConfigRegistry.class, new ConfigRegistry(remoteConfig));
        components.put(CrashReporter.class, new CrashReporter());
        components.put(J3.c_2.class, new J3.c_2());
    }

    public static synchronized PlatformApp initialize(Context context) {
        if (instance == null) {
            instance = new PlatformApp(context);
        }
        return instance;
    }

    public static synchronized PlatformApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default app is not initialized in this process; call initialize(Context) first.");
        }
        return instance;
    }

    /** The component of the given type, or null if the app has none. */
    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    /** The context the app was initialized with. */
    public Context getContext() {
        return get(ConfigComponent.class).getDefault().context;
    }

    /** Checks the app is still usable; this app is never deleted. */
    public void ensureAlive() {
    }

    /** Whether automatic data collection is on (the default when no setting overrides it). */
    public boolean isDataCollectionEnabled() {
        return true;
    }
}

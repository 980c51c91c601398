// Stand-in for the Facebook SDK (renamed helpers): app activation, which starts the SDK stand-in with the application, and SDK log messages, only logged.
package fbsdk;

import android.app.Application;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.x_2;

public final class SdkUtils {
    private SdkUtils() {
    }

    public static void activateApp(Application application, String applicationId) {
        FacebookSdk.sdkInitialize(application);
        Log.d("FacebookSdk", "activateApp " + applicationId);
    }

    public static void logMessage(x_2 behavior, String tag, String message) {
        Log.d(tag, behavior + ": " + message);
    }
}

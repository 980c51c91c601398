// Stand-in for a library's platform version check (R8-renamed platform.SdkVersion): the Android API level.
package platform;

import android.os.Build;

public final class SdkVersion {
    public static final Integer value = Build.VERSION.SDK_INT;
}

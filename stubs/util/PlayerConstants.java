// Stand-in for an R8-merged SDK dispatcher (media3 Util): the platform version.
package util;

import android.os.Build;

public final class PlayerConstants {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int VERSION = Build.VERSION.SDK_INT;

    private PlayerConstants() {
    }
}

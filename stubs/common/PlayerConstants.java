// Stand-in for an R8-merged SDK dispatcher (media3 Util): the platform version.
package common;

import android.os.Build;

public final class PlayerConstants {
    public static final int version = Build.VERSION.SDK_INT;

    private PlayerConstants() {
    }
}

// Stand-in for an SDK's quiet close (renamed util.IoUtils): hands on to app.io.IoUtils.
package util;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        app.io.IoUtils.closeQuietly(closeable);
    }
}

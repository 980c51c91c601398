// Stand-in for an SDK's quiet close (renamed closeables.CloseUtils): hands on to app.io.IoUtils.
package closeables;

import java.io.Closeable;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        app.io.IoUtils.closeQuietly(closeable);
    }
}

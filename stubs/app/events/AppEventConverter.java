// Stand-in for an R8-merged SDK dispatcher (monitoring SDK file helpers).
package app.events;

import java.io.File;

public final class AppEventConverter {
    private AppEventConverter() {
    }

    public static boolean fileExists(File file, Object logger) {
        try {
            return file.exists();
        } catch (SecurityException e) {
            return false;
        }
    }
}

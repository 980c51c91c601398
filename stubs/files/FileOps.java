// Stand-in for a logging SDK's safe file calls (renamed files.FileOps).
package files;

import java.io.File;

import Q3.u0_2;

public final class FileOps {
    private FileOps() {
    }

    /** Whether the folder and its missing parents were made; a SecurityException is logged and gives false. */
    public static boolean mkdirsSafely(File dir, Object logger) {
        return u0_2.p(dir, logger);
    }
}

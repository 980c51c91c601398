// Stand-in for an R8-merged host of SDK helpers (Q3.u0_2): coroutine context joining and file calls that survive a SecurityException.
package Q3;

import java.io.File;

import app.billing.InternalLogger;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class u0_2 {
    private u0_2() {
    }

    /** The two contexts joined; elements of second replace those of first under the same key. */
    public static CoroutineContext q(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    /** block applied to file, or fallback when a SecurityException stops it (which is logged). */
    public static Object u(File file, Object fallback, Object logger, Function1<? super File, ?> block) {
        try {
            return block.invoke(file);
        } catch (SecurityException e) {
            InternalLogger.log(logger, 5, null, "Security exception on file " + file.getPath(), e, false, 48);
            return fallback;
        }
    }

    /** Whether file exists; false when it cannot be checked. */
    public static boolean g(File file, Object logger) {
        return (Boolean) u(file, false, logger, File::exists);
    }

    /** Whether the directory and its missing parents were created. */
    public static boolean p(File file, Object logger) {
        return (Boolean) u(file, false, logger, File::mkdirs);
    }

    /** The files in a directory, or null. */
    public static File[] n(File file, Object logger) {
        return (File[]) u(file, null, logger, File::listFiles);
    }
}

// Stand-in for a logging SDK's internal logger calls (R8-renamed h1.k_2), written through app.billing.InternalLogger.
package h1;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;

import app.billing.InternalLogger;

public final class k_2 {
    private k_2() {
    }

    /** Logs message for several targets. */
    public static void s(Object logger, int level, List<?> targets, Object message, Throwable error, int mask) {
        InternalLogger.log(logger, level, targets, message, error, false, mask);
    }

    /** Logs message for one target. */
    public static void r(Object logger, int level, Object target, Object message, Throwable error, boolean onlyOnce, int mask) {
        InternalLogger.log(logger, level, target, message, error, onlyOnce, mask);
    }

    /** The crash report stored in file; an unreadable file gives an empty report. */
    public static q1.e q(File file) {
        try {
            return new q1.e(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return new q1.e(null);
        }
    }
}

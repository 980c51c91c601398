// Stand-in for a logging/monitoring SDK (renamed logs feature): its data writer prints each log to Logcat instead of storing it for upload.
package features;

import android.util.Log;

import components.LogsConfig;
import core.FeatureCore;

import java.util.Map;

public final class LogsModule {
    public static final String NAME = "logs";

    public final DataWriter dataWriter = new DataWriter();

    public LogsModule(FeatureCore core, LogsConfig config) {
    }

    public static final class DataWriter {
        public void write(int level, String service, String loggerName, String message, Throwable throwable,
                Map<String, Object> attributes) {
            String text = "[" + loggerName + "] " + message + (attributes.isEmpty() ? "" : " " + attributes);
            if (throwable != null) {
                text += "\n" + Log.getStackTraceString(throwable);
            }
            Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), service, text);
        }
    }
}

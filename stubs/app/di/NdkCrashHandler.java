// Stand-in for a monitoring SDK's native crash handler (renamed app.di.NdkCrashHandler): the last native crash and what was known when it happened,
// kept until both the rum and the logs features have handled it.
package app.di;

public class NdkCrashHandler {
    /** A native crash read back from disk. */
    public static final class Crash {
        public final String signalName;
        public final String stacktrace;
        public final long timestamp;
        public final long timeSinceAppStartMs;

        public Crash(String signalName, String stacktrace, long timestamp, long timeSinceAppStartMs) {
            this.signalName = signalName;
            this.stacktrace = stacktrace;
            this.timestamp = timestamp;
            this.timeSinceAppStartMs = timeSinceAppStartMs;
        }
    }

    public Crash lastCrash;
    public Object lastViewEvent;
    public Object userInfo;
    public Object networkInfo;
    public String sourceType = "ndk";
    public Object internalLogger;
    public boolean rumHandled;
    public boolean logsHandled;
}

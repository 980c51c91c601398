// Stand-in for a monitoring SDK's native crash handler (renamed app.di.NdkCrashHandler): the last native crash and what was known when it happened,
// kept until both the rum and the logs features have handled it.
package app.di;

public class NdkCrashHandler {
    /** A native crash read back from disk. */
    public static final class Crash {
        public String signalName;
        public String stacktrace;
        public long timestamp;
        public long timeSinceAppStartMs;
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

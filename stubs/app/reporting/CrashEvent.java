// Stand-in for Firebase Crashlytics (renamed log task): adds a message, stamped with its time since start, to the crash core's log.
package app.reporting;

import crash.CrashReporter;

public final class CrashEvent implements Runnable {
    public final CrashReporter.Core core;
    public final long elapsed;
    public final String message;

    public CrashEvent(CrashReporter.Core core, long elapsed, String message, int kind) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        core.logs.add(elapsed + " " + message);
    }
}

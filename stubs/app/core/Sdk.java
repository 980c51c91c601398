// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK root): the shared instance and its parts.
package app.core;

import android.app.Application;

import app.reporting.ReportingManager;
import app.settings.SdkSettings;

import com.amazon.aps.ads.util.adview.i;

public class Sdk {
    /** The session timer. */
    public static class SessionTimer {
        private long startedAt = -1L;

        public synchronized void start() {
            if (startedAt < 0) {
                startedAt = System.currentTimeMillis();
            }
        }

        public synchronized void stop() {
            startedAt = -1L;
        }

        public synchronized boolean isRunning() {
            return startedAt >= 0;
        }
    }

    public static Sdk instance;

    public Application application;
    public ReportingManager reporting;
    public Object scheduler;
    public i store;
    public Object tagged;
    public Object dispatcher;
    public SdkSettings settings;
    public boolean ready;
    public final SessionTimer sessionTimer = new SessionTimer();
}

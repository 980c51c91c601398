// Stand-in for an R8-merged SDK dispatcher (Helpshift SDK root): the shared instance and its parts.
package app.core;

import android.app.Application;

import app.reporting.ReportingManager;
import app.settings.SdkSettings;

import com.amazon.aps.ads.util.adview.i;

public class Sdk {
    /** The session timer; nothing reads the session time here. */
    public static class SessionTimer {
        public void start() {
        }

        public void stop() {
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

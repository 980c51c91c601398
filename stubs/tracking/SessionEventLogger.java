// Stand-in for the Facebook SDK's session event logger (renamed tracking.SessionEventLogger): app events are not sent in this build, so it logs them locally.
package tracking;

import android.content.Context;
import android.util.Log;

import sessions.SessionRecord;

public final class SessionEventLogger {
    private SessionEventLogger() {
    }

    public static void logActivate(Context context, String activityName, String appId) {
        Log.d("SessionEventLogger", "activate " + activityName);
    }

    public static void logDeactivate(String activityName, SessionRecord session, String appId) {
        Log.d("SessionEventLogger", "deactivate " + activityName);
    }
}

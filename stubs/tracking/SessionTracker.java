// Stand-in for the Facebook SDK's activity lifecycle tracker (renamed tracking.SessionTracker): the current session and the app id.
package tracking;

import sessions.SessionRecord;

public final class SessionTracker {
    public static SessionRecord currentSession;
    public static String appId;

    private SessionTracker() {
    }
}

// Stand-in for the Facebook SDK's app session (renamed sessions.SessionRecord): its start, last event and interruptions, saved to the app's preferences.
package sessions;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.FacebookSdk;

public final class SessionRecord {
    public final Long sessionStartTime;
    public Long lastEventTime;
    public int interruptionCount;

    public SessionRecord(Long sessionStartTime, Long lastEventTime) {
        this.sessionStartTime = sessionStartTime;
        this.lastEventTime = lastEventTime;
    }

    /**
     * Saves three values; the Facebook SDK's session info also saves a session id and its source
     * application.
     */
    public void persist() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime == null ? 0 : sessionStartTime);
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", lastEventTime == null ? 0 : lastEventTime);
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", interruptionCount);
        editor.apply();
    }
}

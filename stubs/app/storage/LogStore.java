// Stand-in for an R8-merged SDK dispatcher (Helpshift legacy migration): no legacy databases exist here, so nothing is migrated.
package app.storage;

import android.content.Context;
import android.util.Log;

public class LogStore {
    public Object application;
    public Object preferences;
    public Object logger;
    public Object supportDbHelper;
    public Object usersDbHelper;
    public int attemptCount;
    public int state;

    public boolean hasDatabase(String name) {
        return application instanceof Context && ((Context) application).getDatabasePath(name).exists();
    }

    public boolean migrateSdkUser() {
        return true;
    }

    public boolean migrateUserData() {
        return true;
    }

    public boolean migrateLegacyAnalyticsIds() {
        return true;
    }

    public void logResult(String step, boolean success) {
        Log.d("Helpshift_Migrator", step + (success ? " succeeded" : " failed"));
    }

    public void trackResult(String step, boolean success) {
        Log.d("Helpshift_Migrator", step + success);
    }

    public void applyState(int state) {
        this.state = state;
    }

    public void reportState(int state) {
        Log.d("Helpshift_Migrator", "Migration state: " + state);
    }
}

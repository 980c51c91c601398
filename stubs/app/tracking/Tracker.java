// Stand-in for an R8-merged SDK dispatcher (activity tracker): tells its listener about activities.
package app.tracking;

import android.app.Activity;

public class Tracker {
    /** Hears about activities. */
    public interface Listener {
        void onActivity(Activity activity);
    }

    public Listener listener;
}

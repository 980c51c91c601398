// Stand-in for a media player's analytics holder (R8-renamed app.layout.ControllerHolder): its analytics collector, with the player and the period tracker; cache statuses go nowhere here.
package app.layout;

import app.cache.ResponseItem;
import app.cache.ResponseMeta;
import app.reporting.PeriodQueueTracker;

public class ControllerHolder {
    public final Analytics analytics = new Analytics();

    /** The analytics collector. */
    public static class Analytics {
        public Object player;
        public PeriodQueueTracker periodTracker;

        public void onCachesStatusUpdated(Integer status, ResponseItem period, ResponseMeta meta) {
        }
    }
}

// Stand-in for a media player's period queue tracker (R8-renamed app.reporting.PeriodQueueTracker): the queue, its reading, playing and current periods; nothing plays here, so a timeline update has nothing to do.
package app.reporting;

import app.cache.FrozenList;
import app.cache.ResponseItem;
import app.layout.PeriodInfo;
import java.util.List;

public final class PeriodQueueTracker {
    public FrozenList queue;
    public ResponseItem readingPeriod;
    public ResponseItem playingPeriod;
    public ResponseItem currentPeriod;
    public PeriodInfo period;

    public void updateTimelines(List<Object> timeline) {
    }

    /** The queue's first period when there is one, else the reading period. */
    public static ResponseItem findCurrentPeriod(Object player, FrozenList queue, ResponseItem readingPeriod, PeriodInfo period) {
        if (queue != null && !queue.isEmpty()) {
            return (ResponseItem) queue.get(0);
        }
        return readingPeriod;
    }
}

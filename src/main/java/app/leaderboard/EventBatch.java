/*
 * Holds the event Vector that update hands to buildEventData for one upload.
 */
package app.leaderboard;

import java.util.Vector;

public final class EventBatch {
    public Vector events;
}

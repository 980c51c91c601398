// Stand-in for BidMachine's copy of media3's analytics listener: the time of an event, and a media item transition.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.MediaItem;

public interface AnalyticsListener {
    /** When and where in the playback an event happened. */
    final class EventTime {
    }

    void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason);
}

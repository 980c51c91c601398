// Stand-in for BidMachine's copy of media3's analytics listener: a media item transition.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.MediaItem;

public interface AnalyticsListener {
    /** When and where in the playback an event happened. */
    class EventTime {
    }

    void onMediaItemTransition(EventTime eventTime, MediaItem mediaItem, int reason);
}

// Stand-in for BidMachine's copy of media3's analytics collector (R8 static M): tells a listener of a media item transition.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.MediaItem;

public class DefaultAnalyticsCollector {
    public static void M(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason, AnalyticsListener listener) {
        listener.onMediaItemTransition(eventTime, mediaItem, reason);
    }
}

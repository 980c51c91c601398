// Stand-in for media3's analytics listener (repackaged in BidMachine): the type, and the time of an event.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsListener {
    /** When an event happened. */
    final class EventTime {
    }
}

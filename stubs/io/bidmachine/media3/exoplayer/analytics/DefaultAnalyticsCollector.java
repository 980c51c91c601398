// Stand-in for media3's analytics collector (repackaged in BidMachine): its R8-named steps that hand one event to a listener (M: a media item transition); no player runs here, so the other steps tell nothing.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.DeviceInfo;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.PlaybackParameters;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackSelectionParameters;
import io.bidmachine.media3.common.Tracks;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.text.CueGroup;
import java.util.List;

/**
 * Hands analytics events to a listener: M passes its arguments unchanged to onMediaItemTransition,
 * while every other step has an empty body and tells the listener nothing, unlike media3's
 * collector, which reports each such event to its listeners.
 */
public class DefaultAnalyticsCollector {
    public static void M(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason, AnalyticsListener listener) {
        listener.onMediaItemTransition(eventTime, mediaItem, reason);
    }

    public static void k(AnalyticsListener.EventTime time, Player.Commands commands, AnalyticsListener listener) {
    }

    public static void A(AnalyticsListener.EventTime time, CueGroup cues, AnalyticsListener listener) {
    }

    public static void v(AnalyticsListener.EventTime time, VideoSize size, AnalyticsListener listener) {
    }

    public static void q0(AnalyticsListener.EventTime time, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void Y(AnalyticsListener.EventTime time, Tracks tracks, AnalyticsListener listener) {
    }

    public static void n(AnalyticsListener.EventTime time, DeviceInfo info, AnalyticsListener listener) {
    }

    public static void c(AnalyticsListener.EventTime time, Metadata metadata, AnalyticsListener listener) {
    }

    public static void f(AnalyticsListener.EventTime time, TrackSelectionParameters parameters, AnalyticsListener listener) {
    }

    public static void c0(AnalyticsListener.EventTime time, AudioAttributes attributes, AnalyticsListener listener) {
    }

    public static void i0(AnalyticsListener.EventTime time, List<?> cues, AnalyticsListener listener) {
    }

    public static void Z(DefaultAnalyticsCollector collector, Player player, AnalyticsListener listener, FlagSet flags) {
    }
}

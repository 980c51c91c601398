// Stand-in for an R8-merged SDK dispatcher (media player implementation): playback state, listeners and analytics.
package player;

import android.os.SystemClock;
import android.view.Surface;

import app.task2.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

public class PlayerCore {
    /** A timeline; the empty one has no periods. */
    public static class Timeline {
        public boolean isEmpty() {
            return true;
        }

        /** Fills period for the given period uid. */
        public Period fillPeriod(Object periodUid, Period period) {
            period.uid = periodUid;
            return period;
        }
    }

    /** One period of a timeline. */
    public static class Period {
        public Object uid;
        public long offsetUs;
    }

    /** Identifies a media period. */
    public static class MediaPeriodId {
        public final Object periodUid;
        public final int adGroupIndex;

        public MediaPeriodId(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof MediaPeriodId)) {
                return false;
            }
            MediaPeriodId other = (MediaPeriodId) o;
            return adGroupIndex == other.adGroupIndex && (periodUid == null ? other.periodUid == null : periodUid.equals(other.periodUid));
        }

        @Override
        public int hashCode() {
            return 31 * (periodUid == null ? 0 : periodUid.hashCode()) + adGroupIndex;
        }
    }

    /** The playback state. */
    public static class PlaybackInfo {
        public Timeline timeline = new Timeline();
        public MediaPeriodId periodId = new MediaPeriodId(null, -1);
        public long startPositionUs;
        public long discontinuityPositionUs;
    }

    /** A media period holder with its child timeline. */
    public static class PeriodHolder {
        public Timeline timeline;
    }

    /** Player listeners. */
    public static class ListenerSet {
        /** Receives player events. */
        public interface Listener {
            void onEvent(int eventType, Object event);
        }

        private final List<Listener> listeners = new ArrayList<>();

        public synchronized void sendEvent(int eventType, Object event) {
            for (Listener l : listeners) {
                l.onEvent(eventType, event);
            }
        }
    }

    /** The media period queue; readingItem is the period being read. */
    public static class PeriodQueue {
        public Object readingItem;
    }

    /** Collects analytics events and posts them to its listeners. */
    public static class AnalyticsCollector {
        public final PeriodQueue queue = new PeriodQueue();
        public final ListenerSet listeners = new ListenerSet();

        public long currentEventTime() {
            return SystemClock.elapsedRealtime();
        }

        public long eventTimeFor(media.ResponseItem item) {
            return SystemClock.elapsedRealtime();
        }

        public void post(long eventTime, int eventType, Object event) {
            listeners.sendEvent(eventType, event);
        }
    }

    public PlaybackListener playbackListener;
    public final ListenerSet listeners = new ListenerSet();
    public PlaybackInfoHolder inputInfo;
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public int pendingOperationCount;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingChangeReason;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int maskingIndex = -1;
    public long maskingPositionMs;
    public final List<PeriodHolder> periodHolders = new ArrayList<>();
    public final Period period = new Period();

    /** Nothing is rendered, so the surface is not kept. */
    public void setOutputSurface(Surface surface) {
    }

    /** Takes the new playback info; the reasons and positions are kept for listeners. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
                                   boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int ignored, boolean repeatCurrent) {
        playbackInfo = info;
        if (positionDiscontinuity) {
            listeners.sendEvent(11, discontinuityReason);
        }
    }
}

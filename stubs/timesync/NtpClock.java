// Stand-in for Kronos's clock (R8-renamed timesync.NtpClock): hands on to Kronos's own clock over the SNTP service and a fallback clock.
package timesync;

import com.lyft.kronos.Clock;
import com.lyft.kronos.KronosClock;
import com.lyft.kronos.KronosTime;
import com.lyft.kronos.internal.KronosClockImpl;
import sntp.SyncService;

/**
 * Passes each clock call unchanged to a KronosClockImpl built from the given sync service and
 * fallback clock.
 */
public final class NtpClock implements KronosClock {
    private final KronosClockImpl clock;

    public NtpClock(SyncService service, Clock fallback) {
        clock = new KronosClockImpl(service, fallback);
    }

    @Override
    public long getCurrentTimeMs() {
        return clock.getCurrentTimeMs();
    }

    @Override
    public long getElapsedTimeMs() {
        return clock.getElapsedTimeMs();
    }

    @Override
    public Long getCurrentNtpTimeMs() {
        return clock.getCurrentNtpTimeMs();
    }

    @Override
    public KronosTime getCurrentTime() {
        return clock.getCurrentTime();
    }

    @Override
    public boolean sync() {
        return clock.sync();
    }

    @Override
    public void syncInBackground() {
        clock.syncInBackground();
    }

    @Override
    public void shutdown() {
        clock.shutdown();
    }
}

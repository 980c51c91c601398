// Stand-in for a logging SDK's time provider (R8-merged time.TimeSource): the time of a Kronos clock.
package time;

import com.lyft.kronos.KronosClock;

public final class TimeSource {
    private final KronosClock clock;

    public TimeSource(KronosClock clock, int kind) {
        this.clock = clock;
    }

    public long currentTimeMs() {
        return clock.getCurrentTimeMs();
    }
}

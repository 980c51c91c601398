// Stand-in for a logging SDK's time provider (R8-merged time.TimeSource), over a Kronos clock.
package time;

import com.lyft.kronos.KronosClock;

public final class TimeSource {
    public TimeSource(KronosClock clock, int kind) {
    }
}

// Stand-in for ExoPlayer's clock (renamed app.mediacore.ClockSource): DEFAULT reads the system's elapsed time.
package app.mediacore;

import android.os.SystemClock;

public interface ClockSource {
    ClockSource DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}

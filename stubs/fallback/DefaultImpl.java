// Stand-in for a logging/monitoring SDK (renamed no-op implementations, picked by kind): as a log handler it drops every log; as a clock it reads the system's clocks.
package fallback;

import android.os.SystemClock;

import com.lyft.kronos.Clock;

import handlers.LogHandler;

import java.util.Map;

public final class DefaultImpl implements LogHandler, Clock {
    public final int kind;

    public DefaultImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleLog(int level, String message, Throwable throwable, Map<String, Object> attributes) {
    }

    @Override
    public long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }

    @Override
    public long getElapsedTimeMs() {
        return SystemClock.elapsedRealtime();
    }
}

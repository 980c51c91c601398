// Stand-in for an R8-merged SDK dispatcher (NTP sync service): hosts, timings and a client that has no network.
package app.ntp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class TimeSyncService {
    /** One NTP reply: device time at the reply, clock offset and the elapsed-realtime stamp. */
    public static final class NtpResponse {
        public long deviceTimeMs;
        public long offsetMs;
        public long responseElapsedMs;
    }

    /** Asks a host for the time; this stand-in has no network and always fails. */
    public static class NtpClient {
        public NtpResponse requestTime(String host, long timeoutMs) throws IOException {
            throw new IOException("No network access for NTP host " + host);
        }
    }

    /** Keeps the last good reply. */
    public static class ResponseCache {
        private NtpResponse last;

        public synchronized void store(NtpResponse response) {
            last = response;
        }
    }

    /** Holds the logger that sync failures go to. */
    public static class LoggerHolder {
        public Object internalLogger;
    }

    public final List<String> hosts = new ArrayList<>();
    public final AtomicLong lastSyncTime = new AtomicLong(0L);
    public final AtomicReference<TimeSyncState> syncState = new AtomicReference<>(TimeSyncState.INIT);
    public LoggerHolder logger;
    public NtpClient client = new NtpClient();
    public long timeoutMs = 6000L;
    public long maxLatencyMs = 5000L;
    public final ResponseCache responseCache = new ResponseCache();

    /** Leaves the INIT state; a stopped service stays stopped and refuses to sync. */
    public void ensureRunning() {
        if (syncState.get() == TimeSyncState.STOPPED) {
            throw new IllegalStateException("Service already shutdown");
        }
        syncState.compareAndSet(TimeSyncState.INIT, TimeSyncState.IDLE);
    }
}

// Stand-in for an R8-merged SDK dispatcher (Firebase Remote Config realtime client): backoff state, clock and executor.
package app.remoteconfig;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;

public class ConfigUpdateClient {
    /** The backoff window. */
    public static class BackoffInfo {
        public Date backoffEndTime = new Date(0L);
    }

    /** Stored fetch metadata. */
    public static class Metadata {
        private final BackoffInfo backoff = new BackoffInfo();

        public BackoffInfo backoffInfo() {
            return backoff;
        }
    }

    /** Wall clock. */
    public static class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public Metadata metadata = new Metadata();
    public Clock clock = new Clock();
    public Object identityProvider;
    public ScheduledExecutorService executor;
    public boolean enabled;

    public boolean canFetch() {
        return enabled && identityProvider != null && executor != null;
    }

    /** There is no config server to retry against. */
    public void scheduleRetry() {
    }
}

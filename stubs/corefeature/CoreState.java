// Stand-in for a logging SDK's core state (R8-renamed corefeature.CoreState): its internal logger, time provider and NTP clock.
package corefeature;

import core.CoreLogger;
import time.TimeSource;
import timesync.NtpClock;

public final class CoreState {
    public CoreLogger internalLogger;
    public TimeSource timeProvider;
    public NtpClock clock;
}

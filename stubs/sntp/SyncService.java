// Stand-in for Kronos's SNTP service (R8-renamed sntp.SyncService): hands on to Kronos's own service.
package sntp;

import com.lyft.kronos.Clock;
import com.lyft.kronos.KronosTime;
import com.lyft.kronos.SyncListener;
import com.lyft.kronos.internal.ntp.SntpClient;
import com.lyft.kronos.internal.ntp.SntpResponseCache;
import com.lyft.kronos.internal.ntp.SntpService;
import com.lyft.kronos.internal.ntp.SntpServiceImpl;
import java.util.List;

public final class SyncService implements SntpService {
    private final SntpServiceImpl service;

    public SyncService(SntpClient client, Clock clock, SntpResponseCache cache, SyncListener listener, List<String> hosts,
            long requestTimeoutMs, long minWaitTimeBetweenSyncMs, long cacheExpirationMs, long maxNtpResponseTimeMs) {
        service = new SntpServiceImpl(client, clock, cache, listener, hosts, requestTimeoutMs, minWaitTimeBetweenSyncMs,
                cacheExpirationMs, maxNtpResponseTimeMs);
    }

    @Override
    public long currentTimeMs() {
        return service.currentTimeMs();
    }

    @Override
    public void syncInBackground() {
        service.syncInBackground();
    }

    @Override
    public boolean sync() {
        return service.sync();
    }

    @Override
    public void shutdown() {
        service.shutdown();
    }

    @Override
    public KronosTime currentTime() {
        return service.currentTime();
    }
}

// Stand-in for a logging/monitoring SDK (renamed log generator, merged by kind): the service name logs are written under; kind 17 is Kronos's NTP response cache over a sync cache and a clock.
package parts;

import com.lyft.kronos.Clock;
import com.lyft.kronos.SyncResponseCache;
import com.lyft.kronos.internal.ntp.SntpClient;
import com.lyft.kronos.internal.ntp.SntpResponseCache;
import com.lyft.kronos.internal.ntp.SntpResponseCacheImpl;

public final class Component implements SntpResponseCache {
    public final String serviceName;
    private final SntpResponseCache cache;

    public Component(String serviceName) {
        this.serviceName = serviceName;
        this.cache = null;
    }

    public Component(int kind, SyncResponseCache syncCache, Clock clock) {
        this.serviceName = null;
        this.cache = new SntpResponseCacheImpl(syncCache, clock);
    }

    @Override
    public SntpClient.Response get() {
        return cache.get();
    }

    @Override
    public void update(SntpClient.Response response) {
        cache.update(response);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}

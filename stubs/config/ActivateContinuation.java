// Stand-in for Firebase Remote Config (renamed activate step): makes the last fetched config the active one; true if that changed anything.
package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigFetchResult;
import remote.BoardLayout;

public final class ActivateContinuation implements SuccessContinuation<Object, Boolean> {
    private final BoardLayout remoteConfig;

    public ActivateContinuation(BoardLayout remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        ConfigFetchResult fetched = remoteConfig.fetcher.cache.current();
        if (fetched == null || fetched == remoteConfig.activatedCache.current()) {
            return Tasks.forResult(false);
        }
        remoteConfig.activatedCache.put(fetched);
        return Tasks.forResult(true);
    }
}

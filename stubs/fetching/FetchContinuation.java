// Stand-in for Firebase Remote Config (renamed fetch step): there is no config server to reach, so the fetch fails and the current config stays.
package fetching;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigFetchResult;
import configfetch.Fetcher;

import java.io.IOException;
import java.util.Map;

public final class FetchContinuation implements Continuation<ConfigFetchResult, Task<ConfigFetchResult>> {
    public final Fetcher fetcher;
    public final long minimumIntervalSeconds;
    public final Map<String, String> headers;

    public FetchContinuation(Fetcher fetcher, long minimumIntervalSeconds, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<ConfigFetchResult> then(Task<ConfigFetchResult> cached) {
        return Tasks.forException(new IOException("Remote config fetch failed: no config server is available."));
    }
}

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
    public FetchContinuation(Fetcher fetcher, long minimumIntervalSeconds, Map<String, String> headers) {
    }

    @Override
    public Task<ConfigFetchResult> then(Task<ConfigFetchResult> cached) {
        return Tasks.forException(new IOException("Remote config fetch failed: no config server is available."));
    }
}

// Stand-in for Firebase Remote Config's fetch handler (R8-renamed remoteconfig.RemoteConfigManager): its status store; there is no config server here, so a fetch goes on with the task it has.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Set;

public final class RemoteConfigManager {
    public RemoteConfigStorage statusStore;

    public Task<?> continueFetch(Task<?> task, long minimumFetchIntervalSeconds, HashMap<String, Set<String>> customHeaders) {
        return task;
    }
}

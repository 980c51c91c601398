// Stand-in for Firebase Remote Config's config cache client (R8-renamed remoteconfig.ConfigFetchHolder): the task of the config it holds.
package remoteconfig;

import com.google.android.gms.tasks.Task;

public final class ConfigFetchHolder {
    public Task<ConfigFetchResult> cachedTask;
}

/*
 * Runs as a Callable that writes the minimum fetch interval from its FetchSettings into the
 * preferences behind the config fetcher's settings, then returns null.
 */
package callables;

import java.util.concurrent.Callable;

import remote.BoardLayout;
import settings.FetchSettings;

/** Kind 4: stores the fetch settings, so later fetches read the minimum interval from them. */
public final class ConfigCallable implements Callable<Object> {
    public final BoardLayout remoteConfig;
    public final FetchSettings settings;

    public ConfigCallable(int kind, BoardLayout remoteConfig, FetchSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        // commit() writes before call() returns, so the interval is already stored once the
        // callable has finished.
        remoteConfig.fetcher.settings.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .commit();
        return null;
    }
}

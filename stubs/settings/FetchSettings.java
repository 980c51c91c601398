// Stand-in for Firebase Remote Config (renamed settings): the minimum fetch interval in seconds.
package settings;

import configfetch.Fetcher;

public final class FetchSettings {
    public long minimumFetchInterval = Fetcher.defaultInterval;
}

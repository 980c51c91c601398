// Stand-in for the Helpshift SDK's persistent settings (renamed config.SdkSettings): values kept in its key/value storage, and the user keys with an open issue.
package config;

import com.amazon.aps.ads.util.adview.i;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SdkSettings {
    public static final Set<String> userKeys = Collections.synchronizedSet(new HashSet<>());

    public i storage;
    public String currentUserKey;

    public void saveValue(Object value, String key) {
        storage.w(key, String.valueOf(value));
    }

    public String getCurrentUserKey() {
        return currentUserKey;
    }
}

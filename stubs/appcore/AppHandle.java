// Stand-in for an SDK's app instance (renamed appcore.AppHandle): its name and options.
package appcore;

import config.Options;

public interface AppHandle {
    String getName();

    Options getOptions();

    /** Fails when the app was deleted. */
    void ensureActive();
}

// Stand-in for a support SDK's platform state (renamed platform.PlatformState): its task runner and extra request parameters.
package platform;

import java.util.Map;

public abstract class PlatformState {
    public Object runner;
    public Object extraParams;

    /** Puts the current extra parameters into params. */
    public abstract void fill(Map<String, String> params);
}

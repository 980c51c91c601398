// Stand-in for a crash reporting SDK's rollout state (renamed core.RolloutsHolder).
package core;

import java.util.List;

public interface RolloutsHolder {
    /** The current rollout assignments. */
    List<?> assignments();
}

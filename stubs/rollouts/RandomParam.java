// Stand-in for a remote config's rollouts state (renamed rollouts.RandomParam): the set of rollout assignments.
package rollouts;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class RandomParam {
    public final Set<Object> assignments;

    public RandomParam(Set<?> assignments) {
        this.assignments = Collections.unmodifiableSet(new HashSet<>(assignments));
    }
}

// Stand-in for an R8-merged SDK dispatcher (Firebase LazySet): results parked until the values are resolved.
package providers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import results.LoadResult;

public class PendingResults<T> {
    public Set<T> resolvedValues;
    public final List<LoadResult<T>> pendingProviders = new ArrayList<>();
}

// Stand-in for Facebook's codeless view tracker (R8-renamed tracking.ViewTracker): the views it tracks.
package tracking;

import android.view.View;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.Collections;

public final class ViewTracker {
    public static final Set<View> trackedViews = Collections.newSetFromMap(new WeakHashMap<>());
}

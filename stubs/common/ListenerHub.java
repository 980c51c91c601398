// Stand-in for an SDK's listener list (R8-renamed common.ListenerHub): its listeners, and running a callback for a copy of them.
package common;

import java.util.ArrayList;
import java.util.List;

public final class ListenerHub {
    public final List<Object> listeners = new ArrayList<>();

    public void dispatch(List<Object> listeners, Runnable callback) {
        if (callback != null) {
            for (int i = 0; i < listeners.size(); i++) {
                callback.run();
            }
        }
    }
}

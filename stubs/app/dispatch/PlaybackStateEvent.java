// Stand-in for an R8-merged SDK dispatcher (billing request runner): with no billing service, requests end without a result.
package app.dispatch;

import android.util.Log;

public class PlaybackStateEvent {
    public void execute(RandomParam param, Object executorHolder) {
        Log.d("PlaybackStateEvent", "execute: no billing service");
    }

    public void processRequest(Object request, Object dispatcher) {
        Log.d("PlaybackStateEvent", "processRequest: no billing service");
    }

    public void finishRequest(Object request, Object dispatcher) {
        Log.d("PlaybackStateEvent", "finishRequest: no billing service");
    }
}

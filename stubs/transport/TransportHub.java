// Stand-in for an R8-merged SDK dispatcher (datatransport runtime): an uploader with no network, which drops events.
package transport;

import android.util.Log;

public final class TransportHub {
    /** Uploads events; there is no network, so they are logged and dropped. */
    public static final class Uploader {
        public void upload(TransportEvent event, int attempt) {
            Log.d("TransportHub", "Not uploaded (no network): priority " + event.priority);
        }
    }

    private static final TransportHub INSTANCE = new TransportHub();

    public final Uploader uploader = new Uploader();

    public static TransportHub getInstance() {
        return INSTANCE;
    }
}

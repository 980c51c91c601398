// Stand-in for Facebook's codeless view indexer (R8-renamed codeless.ScreenIndexer): its timer, the digest of the last tree sent, and sending; there is no Facebook server here, so requests go nowhere.
package codeless;

import java.util.Timer;

public class ScreenIndexer {
    public static final String TAG = "ViewIndexer";
    public Timer timer;
    public String previousDigest;

    public void sendRequest(Object request, String digest) {
        previousDigest = digest;
    }
}

// Stand-in for Firebase Messaging's intent handler (R8-renamed messaging.IntentHandler).
package messaging;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}

// Stand-in for Firebase Messaging's intent handler (R8-renamed requests.IntentHandler): completes the handling of an intent.
package requests;

import android.content.Intent;

public interface IntentHandler {
    void complete(Intent intent);
}

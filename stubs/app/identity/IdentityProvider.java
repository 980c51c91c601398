// Stand-in for an R8-merged SDK dispatcher (Firebase installations): id and token requests that fail without the service.
package app.identity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class IdentityProvider {
    public Task<String> requestId() {
        return Tasks.forException(new IllegalStateException("Installations service unavailable"));
    }

    public Task<String> requestToken() {
        return Tasks.forException(new IllegalStateException("Installations service unavailable"));
    }
}

// Stand-in for an installations client (renamed installations.InstallationsClient).
package installations;

import com.google.android.gms.tasks.Task;

public interface InstallationsClient {
    Task<AuthToken> fetchToken();

    Task<String> fetchId();
}

// Stand-in for a support SDK's push token sync (renamed push.SyncTask): sends the token request; failures are logged.
package push;

import android.util.Log;

import com.amazon.aps.ads.util.adview.i;

import net.Request;

public final class SyncTask implements Runnable {
    private final i request;
    private final Object config;

    public SyncTask(Object manager, i request, Object config, Object callback) {
        this.request = request;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            Request.Response response = ((Request) request.owner).execute(config);
            if (response.status < 200 || response.status >= 300) {
                Log.w("pshTknManagr", "Push token sync failed with status " + response.status);
            }
        } catch (RuntimeException e) {
            Log.e("pshTknManagr", "Error in syncing push token", e);
        }
    }
}

// Stand-in for an R8-merged SDK dispatcher (Helpshift migration failure-log sync): its stores and the sync flag.
package app.migration;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.aps.ads.util.adview.i;

import java.util.concurrent.atomic.AtomicBoolean;

public class FailureLogSyncer {
    public static final AtomicBoolean syncInProgress = new AtomicBoolean(false);

    public Context appContext;
    public SharedPreferences preferences;
    public i config;
    public i deviceInfo;

    /** The endpoint the failure logs go to. */
    public static String endpoint(FailureLogSyncer syncer) {
        String platformId = syncer.config == null ? null : syncer.config.p();
        return "/events/v1/" + platformId + "/websdk/";
    }
}

// Stand-in for an R8-merged SDK dispatcher (Helpshift migration): its preferences and event executor.
package app.migration;

import android.content.Context;

import com.amazon.aps.ads.util.adview.i;

public class MigrationHelper extends FailureLogSyncer {
    /** Holds the executor that migration jobs are posted to. */
    public static final class EventSink {
        public Object executor;
    }

    public static final Object lock = new Object();

    public final EventSink eventSink = new EventSink();
    public final Object tagged;
    public final Object dispatcher;

    public MigrationHelper(Context application, Object scheduler, i store, Object tagged, Object dispatcher) {
        this.appContext = application;
        this.preferences = application.getSharedPreferences("__hs_migration_prefs", Context.MODE_PRIVATE);
        this.config = store;
        this.deviceInfo = store;
        this.eventSink.executor = scheduler;
        this.tagged = tagged;
        this.dispatcher = dispatcher;
    }
}

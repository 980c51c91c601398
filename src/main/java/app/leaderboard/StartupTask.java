/*
 * Runs one of three actions chosen by the id given at construction. Id 0 decrements
 * AdManager.uniqueCounter, and id 2 stops the SDK session timer. Id 1 works through the shared Sdk
 * instance. It records an app launch and, once more than a day has passed since the stored last
 * sync, posts the collected launch events. It then posts any pending events and a failure-log sync
 * when the migration state calls for one, and ends by either sending a settings request or
 * starting the session timer.
 */
package app.leaderboard;

import app.concurrent.BackgroundExecutor;
import app.core.Sdk;
import app.dispatch.DispatchRunnable;
import app.migration.MigrationHelper;
import app.reporting.ReportingManager;
import app.settings.SdkSettings;
import app.storage.PreferenceStore;
import app.sync.AppLaunchSyncTask;
import app.sync.EventSyncTask;
import app.tasks.TaskQueue;
import com.amazon.aps.ads.util.adview.i;
import com.moloco.sdk.internal.publisher.M;
import org.json.JSONArray;

import java.util.HashMap;

public final class StartupTask implements Runnable {
    /**
     * Selects the branch in run; ids other than 0, 1 and 2 do nothing.
     */
    public final int taskId;

    public StartupTask(int id) {
        this.taskId = id;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                AdManager.uniqueCounter.decrementAndGet();
                break;

            case 1:
                Sdk sdk = Sdk.instance;

                // Holding the reporting manager's lock keeps the timestamp read, the launch record
                // and the taking of launch events together against other code locking the same
                // object.
                synchronized (sdk.reporting) {
                    long lastSync = ((PreferenceStore) ((i) sdk.reporting.eventQueue).c).preferences
                            .getLong("app_launch_last_sync_timestamp", 0);
                    long now = System.currentTimeMillis();

                    sdk.reporting.recordAppLaunch(now);

                    // 86400000 ms = one day
                    if (now > lastSync + 86400000L) {
                        // With no stored timestamp, the default 0 makes the first launch qualify
                        // at once.
                        long lastDayIndex = lastSync / 86400000L;
                        long currentDayIndex = System.currentTimeMillis() / 86400000L;

                        if (lastDayIndex != currentDayIndex) {
                            JSONArray launchEvents = sdk.reporting.takeAppLaunchEvents();

                            // An empty batch posts no sync task.
                            if (launchEvents.length() != 0) {
                                ((BackgroundExecutor) ((TaskQueue) sdk.reporting.webView).executor)
                                        .post(new AppLaunchSyncTask(sdk.reporting, launchEvents, now));
                            }
                        }
                    }
                }

                ReportingManager reporting = sdk.reporting;
                // Runs after the lock is released, whether or not a launch sync was queued.
                JSONArray events = ((i) reporting.eventQueue).m();

                if (events.length() != 0) {
                    ((BackgroundExecutor) ((TaskQueue) reporting.webView).executor)
                            .post(new EventSyncTask(reporting, events, 1));
                }

                Object migrationLock = MigrationHelper.lock;

                MigrationHelper outlierMigration = new MigrationHelper(
                        sdk.application,
                        sdk.scheduler,
                        sdk.store,
                        sdk.tagged,
                        sdk.dispatcher
                );

                // States 0 and 1 need nothing; any other state posts DispatchRunnable action 13
                // unless failure_logs_synced is already true.
                switch (outlierMigration.preferences.getInt("migration_state", 0)) {
                    case 1:
                    case 0:
                        break;

                    default:
                        boolean logsSynced = outlierMigration.preferences.getBoolean("failure_logs_synced", false);

                        if (!logsSynced) {
                            ((BackgroundExecutor) outlierMigration.eventSink.executor)
                                    .post(new DispatchRunnable(outlierMigration, 13));
                        }
                        break;
                }

                SdkSettings sdkSettings = sdk.settings;

                // When settings are enabled and configured and M.p rejects the key, a request is
                // sent and run returns without touching the session timer.
                if (!sdkSettings.isDisabled() && sdkSettings.isConfigured()) {
                    String appKey = sdkSettings.store.l();

                    if (!M.p(appKey)) {
                        appKey = sdkSettings.store.l();
                        HashMap params = sdkSettings.buildParams();

                        i callback = new i(sdkSettings, 25);
                        sdkSettings.client.send(appKey, params, callback);

                        return;
                    }
                }

                // The timer starts only when no request was sent and the SDK is not yet ready.
                if (!sdk.ready) {
                    sdk.sessionTimer.start();
                }

                break;

            case 2:
                Sdk.instance.sessionTimer.stop();
                break;
        }
    }
}

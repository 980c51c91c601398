/*
 * Packs a deferred call into one Runnable whose integer kind picks what run() does with three
 * untyped slots: target, payload and state. Most kinds forward to a method on the target, or hand
 * this runnable back to a job runner, scheduler or queue with a selector. Kind 4 sends a crash
 * report and then sleeps for a capped backoff delay. Kind 5 runs a one-time legacy database
 * migration, wires the Sdk's object graph and installs lifecycle tracking, and kind 6 runs
 * JavaScript in a chat fragment's WebView. The copy constructor makes a kind-7 wrapper that runs
 * another instance and sets a completion flag, so another thread can block in awaitCompletion
 * until that run ends.
 */
package app.dispatch;

import app.components.ComponentContainer;
import app.connection.VersionResolver;
import app.core.TaggedHolder;
import app.data.Repository;
import app.db.LegacyDbHelper;
import app.events.LifecycleEventHandler;
import app.exec.ExecutorHolder;
import app.jobs.JobRunner;
import app.kv.KeyValueStore;
import app.leaderboard.MessageDispatcher;
import app.lifecycle.LifecycleCallbacksDelegate;
import app.lifecycle.ManualLifecycleTracking;
import app.logging.AppLogger;
import app.queue.TaskQueue;
import app.reporting.CrashReport;
import app.reporting.ReportingManager;
import app.request.DispatchRequest;
import app.retry.RetryPolicy;
import app.runtime.RuntimeExceptions;
import app.sdk.Sdk;
import app.sdk.SdkThreadFactory;
import app.settings.SdkSettings;
import app.startup.StartupTask;
import app.storage.LogStore;
import app.storage.SessionState;
import app.support.SupportNotifier;
import app.task.DispatchTask;
import app.util.ResourceHub;
import app.work.WorkScheduler;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.util.Log;

import app.sdk.AnalyticsEvent;
import webchat.ChatFragment;
import webchat.BackPressCallback;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.renririo.freecell.solitaire.GS60_Android_Application;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Every field is final and set only by a constructor, so a request cannot change after it is
 * created.
 */
public final class DispatchRunnable2 implements Runnable{
    /**
     * Selects the branch in run(). Any value without its own case, including negatives, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Main object of the call, whose expected type depends on kind: for example a JobRunner for
     * kind 12, a CrashReport for kind 4 and a JavaScript string for kind 6.
     */
    public final Object target;
    /**
     * Second slot. For the kind-7 wrapper it is the private lock object used for waiting and
     * notifying.
     */
    public final Object payload;
    /**
     * Third slot. In the kind-7 wrapper it holds the AtomicBoolean completion flag, and for kind 5
     * it is a HashMap of options read for lifecycle tracking.
     */
    public final Object state;



    /**
     * Casts the slots according to kind and performs one action. If kind and slot types don't
     * match, the ClassCastException appears here on the executing thread, not at construction.
     */
    @Override
    public final void run() {
        switch (kind){
            // Kind 12 and the default both resubmit this runnable to a JobRunner; they differ only
            // in the selector passed, 12 versus 13.
            case 12: {
                JobRunner jobRunner = (JobRunner) this.target;
                DispatchTask task = new DispatchTask(this, 12);
                jobRunner.submit(task);
                return;
            }
            default: {
                JobRunner jobRunner = (JobRunner) this.target;
                DispatchTask task = new DispatchTask(this, 13);
                jobRunner.submit(task);
                return;
            }
            // Kinds 10 and 11 wrap this runnable in a DispatchTask with selector 6 or 7 and submit
            // it to a WorkScheduler.
            case 10: {
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                DispatchTask task = new DispatchTask(this, 6);
                workScheduler.submit(task);
                return;
            }
            case 11: {
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                DispatchTask task = new DispatchTask(this, 7);
                workScheduler.submit(task);
                return;
            }
            // Kinds 8 and 9 wrap this runnable with selector 28 or 29 and submit the result to a
            // TaskQueue.
            case 8: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                com.amazon.aps.ads.util.adview.i i = new com.amazon.aps.ads.util.adview.i(this, 28);
                taskQueue.submit(i);
                return;
            }
            case 9: {
                TaskQueue taskQueue = (TaskQueue) this.target;
                com.amazon.aps.ads.util.adview.i i = new com.amazon.aps.ads.util.adview.i(this, 29);
                taskQueue.submit(i);
                return;
            }
            // Kinds 0 to 2 call into the PlaybackStateEvent target. Kinds 1 and 2 take the same
            // request and dispatcher pair and call processRequest or finishRequest.
            case 0: {
                PlaybackStateEvent PlaybackStateEvent = (PlaybackStateEvent) this.target;
                RandomParam randomParam = (RandomParam) this.payload;
                ExecutorHolder executorHolder = (ExecutorHolder) this.state;
                PlaybackStateEvent.execute(randomParam, executorHolder);
                return;
            }
            case 1: {
                PlaybackStateEvent PlaybackStateEvent = (PlaybackStateEvent) this.target;
                DispatchRequest request = (DispatchRequest) this.payload;
                MessageDispatcher messageDispatcher = (MessageDispatcher) this.state;
                PlaybackStateEvent.processRequest(request, messageDispatcher);
                return;
            }
            case 2: {
                PlaybackStateEvent PlaybackStateEvent = (PlaybackStateEvent) this.target;
                DispatchRequest request = (DispatchRequest) this.payload;
                MessageDispatcher messageDispatcher = (MessageDispatcher) this.state;
                PlaybackStateEvent.finishRequest(request, messageDispatcher);
                return;
            }


            // Forwards a connection callback, passing the component name and binder to the
            // resolver held in state.
            case 3: {
                ComponentName componentName = (ComponentName) this.target;
                IBinder iBinder = (IBinder) this.payload;
                VersionResolver VersionResolver = (VersionResolver) this.state;
                VersionResolver.onConnected(componentName, iBinder);
                return;
            }
            // Sends the report with the completion source from payload and resets the pending
            // counter to zero. It then blocks this thread for the computed delay before returning.
            case 4: {
                StartupTask StartupTask = (StartupTask)this.state;
                CrashReport report = (CrashReport)this.target;
                StartupTask.sendReport(report, (TaskCompletionSource)this.payload);
                ((AtomicInteger)StartupTask.counters.pendingCount).set(0);
                // Base spacing comes from a per-minute rate: at 10 per minute this is 60000 / 10 =
                // 6000 ms. A rate of zero gives Infinity, which the cap below reduces to one hour.
                double initialDelayMs = 60000.0 / StartupTask.ratePerMinute;
                // Exponential backoff: with base 2 and retry attempt 3, the 6000 ms base becomes
                // 6000 × 2³ = 48000 ms.
                double delayWithBackoffMs = initialDelayMs * Math.pow(StartupTask.backoffBase, StartupTask.retryAttempt());
                // Caps the wait at 3600000 ms, one hour, however many retries have accumulated.
                double delayUpperBoundMs = Math.min(3600000.0d, delayWithBackoffMs);
                // Formats the delay in seconds with two decimals under Locale.US, so the separator
                // is always a dot; 48000 ms prints as "48.00".
                String formattedDelay = String.format(Locale.US, "%.2f", delayUpperBoundMs / 1000.0d);
                String delayMessage = "Delay for: " + formattedDelay + " s for report: " + report.reportId;
                // Level 3 is Log.DEBUG, so the message is built every time but written only when
                // debug logging is enabled for this tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", delayMessage, null);
                }
                try {
                    // The cast drops fractional milliseconds. An interrupt cuts the sleep short,
                    // and the branch returns as if the delay had elapsed.
                    Thread.sleep((long) delayUpperBoundMs);
                    return;
                } catch (InterruptedException unused) {
                    return;
                }
            }
            // Runs the migration first, then wires the Sdk's components, then installs lifecycle
            // tracking. The later steps run even when migration fails, because its exceptions are
            // caught inside the synchronized block.
            case 5: {
                Sdk sdk = (Sdk) this.target;
                LogStore lStore = sdk.logStore;
                // Migração única dos bancos legados; os helpers são sempre fechados no final
                synchronized (lStore) {
                    try {
                        // Stored state 0 means no run yet. After a run it holds 1 for success or
                        // -1 for failure, so either outcome keeps the migration from running
                        // again.
                        int migrationState = ((SharedPreferences) lStore.preferences).getInt("migration_state", 0);
                        // Migration runs only when the legacy support database exists and no
                        // earlier run has recorded a result.
                        if (lStore.hasDatabase("__hs__db_support_key_values") && migrationState == 0) {
                            boolean isUserDataMigrated = false;
                            boolean isLegacyAnalyticsEventIdDataMigrated = false;
                            boolean isSdkUserMigrated = false;
                            // Both legacy helpers are kept in fields of the log store so the
                            // finally block can close them on every path.
                            lStore.supportDbHelper = new LegacyDbHelper((Application) lStore.application, "__hs__db_support_key_values", null, 1, 0);
                            lStore.usersDbHelper = new LegacyDbHelper((Application) lStore.application, "__hs_db_helpshift_users", null, 2, 1);
                            // Makes up to three attempts, each rerunning all three migrations and
                            // stopping once all succeed. Each failed attempt is logged with its
                            // number, 1 to 3.
                            for (int i = 0; i < 3; i++){
                                lStore.attemptCount++;
                                isSdkUserMigrated = lStore.migrateSdkUser();
                                isUserDataMigrated = lStore.migrateUserData();
                                lStore.logResult("User data migration", isUserDataMigrated);
                                lStore.trackResult("User Data : ", isUserDataMigrated);
                                isLegacyAnalyticsEventIdDataMigrated = lStore.migrateLegacyAnalyticsIds();
                                lStore.logResult("Legacy analytics event ID data migration", isLegacyAnalyticsEventIdDataMigrated);
                                lStore.trackResult("Legacy Analytics Id : ", isLegacyAnalyticsEventIdDataMigrated);
                                if (isSdkUserMigrated && isUserDataMigrated && isLegacyAnalyticsEventIdDataMigrated) {
                                    break;
                                }
                                ((KeyValueStore) lStore.logger).logError(null, "Native SDK to SDK X migration failed! Attempt : " + (i + 1));
                            }
                            // Only the last attempt's results decide the state: 1 if all three
                            // succeeded, otherwise -1.
                            int state = 1;
                            if (!isSdkUserMigrated || !isUserDataMigrated || !isLegacyAnalyticsEventIdDataMigrated) {
                                state = -1;
                            }
                            // The state is applied and reported before it is persisted. commit()
                            // writes synchronously, so the result is stored before the lock is
                            // released.
                            lStore.applyState(state);
                            lStore.reportState(state);
                            ((SharedPreferences) lStore.preferences).edit().putInt("migration_state", state).commit();
                        } else {
                            ((KeyValueStore) lStore.logger).getClass();
                            Log.d("Helpshift_Migrator", "Migration not required, skipping");
                        }
                    } catch (Exception exception) {
                        ((KeyValueStore) lStore.logger).logError(exception, "Migration failed with exception");
                    } finally {
                        // Closes whichever helpers are non-null. A failure while closing is only
                        // logged, so it cannot escape the synchronized block.
                        try {
                            SQLiteOpenHelper sQLiteOpenHelper = (LegacyDbHelper) lStore.supportDbHelper;
                            if (sQLiteOpenHelper != null) {
                                sQLiteOpenHelper.close();
                            }
                            sQLiteOpenHelper = (LegacyDbHelper) lStore.usersDbHelper;
                            if (sQLiteOpenHelper != null) {
                                sQLiteOpenHelper.close();
                            }
                        } catch (Exception exception2) {
                            Log.e("Helpshift_Migrator", "Error closing DB instance", exception2);
                        }
                    }
                }
                // Wires the same Sdk with its dependencies. Order matters, because later steps
                // read fields such as platformHelper, queueManager and settings that earlier steps
                // assign.
                Sdk Sdk = (Sdk) this.target;
                GS60_Android_Application application = (GS60_Android_Application) this.payload;
                Objects.requireNonNull(Sdk);
                SdkThreadFactory factory = new SdkThreadFactory();
                // A single-thread scheduled executor, later handed to RuntimeExceptions, so the
                // tasks it runs execute one at a time.
                Sdk.executor = new ScheduledThreadPoolExecutor(1, factory);
                com.amazon.aps.ads.util.adview.i appLogger = Sdk.appLogger;

                android.support.v4.media.g platformHelper = new android.support.v4.media.g(3, application, appLogger);
                Sdk.platformHelper = platformHelper;
                app.support.SupportNotifier SupportNotifier = new app.support.SupportNotifier();
                SupportNotifier.app = application;
                SupportNotifier.info = platformHelper;
                SupportNotifier.config = appLogger;
                // The shared repository is read from the Sdk, not created here. The notifier, the
                // analytics event, both reporting managers and the settings all reuse it.
                Repository repository = Sdk.sharedRepository;
                SupportNotifier.repository = repository;
                Sdk.supportNotifier = SupportNotifier;
                com.amazon.aps.ads.util.adview.i appQueueManager = new com.amazon.aps.ads.util.adview.i(23);
                appQueueManager.c = appLogger;
                Sdk.queueManager = appQueueManager;
                SessionState mutex = new SessionState();
                Sdk.sessionState = mutex;
                Sdk.platformRepository = new Repository(appLogger, platformHelper);
                AnalyticsEvent event = new AnalyticsEvent(repository, 26);
                Sdk.analyticsEvent = event;
                android.support.v4.media.g platformHelperRef = Sdk.platformHelper;
                SessionState sessionState = Sdk.sessionState;
                com.amazon.aps.ads.util.adview.i appQueueWork = Sdk.queueManager;

                // Built only after platformHelper, sessionState, queueManager and the analytics
                // event exist, because all of them are injected into it.
                app.reporting.ReportingManager reportingManager = new app.reporting.ReportingManager();
                reportingManager.sessionStore = platformHelperRef;
                reportingManager.eventQueue = appLogger;
                reportingManager.networkClient = repository;
                reportingManager.webView = event;
                reportingManager.cacheStore = sessionState;
                reportingManager.sdkContext = appQueueWork;
                Sdk.reportingManager = reportingManager;

                // Settings need the reporting manager and the queue manager, so this line must
                // follow their creation.
                Sdk.settings = new SdkSettings(Sdk.appLogger, Sdk.reportingManager, Sdk.queueManager, Sdk.sharedRepository);
                Repository platformRepository = Sdk.platformRepository;
                android.support.v4.media.g platformHelper2 = Sdk.platformHelper;

                // Construção de ComponentContainer
                ComponentContainer ComponentContainer = new ComponentContainer();
                // The first container starts with empty registry and observer lists and is
                // published on the Sdk. It is later wrapped in the TaggedHolder.
                ArrayList arrayList = new ArrayList();
                ComponentContainer.registry = arrayList;
                ComponentContainer.logger = appLogger;
                ComponentContainer.service = platformRepository;
                ComponentContainer.source = platformHelper2;
                ComponentContainer.handler = Sdk.settings;
                ArrayList arrayList2 = new ArrayList();
                ComponentContainer.observers = arrayList2;
                Sdk.componentContainer = ComponentContainer;

                android.support.v4.media.g platformHelper3 = Sdk.platformHelper;
                com.amazon.aps.ads.util.adview.i appQueueWork2 = Sdk.queueManager;
                SdkSettings progressFlow = Sdk.settings;
                app.support.SupportNotifier supportNotifier = Sdk.supportNotifier;
                SessionState queue = Sdk.sessionState;
                AnalyticsEvent analytics = Sdk.analyticsEvent;
                // Construção de ComponentContainer (componentContainer)
                ComponentContainer componentContainer = new ComponentContainer();
                // A second container is kept local rather than stored on the Sdk. Its registry and
                // observers fields hold the session state and the analytics event instead of
                // lists.
                componentContainer.context = platformHelper3;
                componentContainer.logger = appLogger;
                componentContainer.service = appQueueWork2;
                componentContainer.source = progressFlow;
                componentContainer.handler = supportNotifier;
                componentContainer.registry = queue;
                componentContainer.observers = analytics;
                // Values in milliseconds for the retry policy, which is handed only to
                // RuntimeExceptions below.
                RetryPolicy preventCancelPolicy = new RetryPolicy();
                preventCancelPolicy.initialDelay = 5000;
                preventCancelPolicy.maxDelay = 60000;
                preventCancelPolicy.delayStep = 5000;
                ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = Sdk.executor;

                // Construção de RuntimeExceptions
                RuntimeExceptions RuntimeExceptions = new RuntimeExceptions();
                RuntimeExceptions.container = componentContainer;
                RuntimeExceptions.settings = progressFlow;
                RuntimeExceptions.retryPolicy = preventCancelPolicy;
                RuntimeExceptions.executor = scheduledThreadPoolExecutor;

                // Construção de ResourceHub (resourceHub)
                ResourceHub ResourceHub = new ResourceHub();
                // The hub receives the RuntimeExceptions instance and the same settings object,
                // then is published on the Sdk.
                ResourceHub.setState(RuntimeExceptions);
                ResourceHub.setConfig(progressFlow);
                Sdk.resourceHub = ResourceHub;

                progressFlow.getClass();
                SdkSettings SdkSettings = Sdk.settings;
                // Settings and the second container now refer to each other: the container's
                // source is the settings, and the settings' container is this container. The link
                // can only be completed after both exist.
                SdkSettings.container = componentContainer;

                android.support.v4.media.g platformHelper4 = Sdk.platformHelper;
                Repository platformRepository2 = Sdk.platformRepository;
                Repository sharedRepository = Sdk.sharedRepository;
                SessionState sessionState2 = Sdk.sessionState;
                com.amazon.aps.ads.util.adview.i appLogger2 = Sdk.appLogger;

                // A second ReportingManager fills the same fields with a different set of
                // collaborators and is stored separately; its eventQueue slot holds the settings.
                app.reporting.ReportingManager sessionReportingManager = new app.reporting.ReportingManager();
                sessionReportingManager.sessionStore = platformHelper4;
                sessionReportingManager.eventQueue = SdkSettings;
                sessionReportingManager.networkClient = appLogger2;
                sessionReportingManager.webView = platformRepository2;
                sessionReportingManager.cacheStore = sharedRepository;
                sessionReportingManager.sdkContext = sessionState2;
                Sdk.sessionReportingManager = sessionReportingManager;

                ComponentContainer sdkContainer = Sdk.componentContainer;
                // Wraps the first container, not the local second one, under tag 13.
                TaggedHolder TaggedHolder = new TaggedHolder(13);
                TaggedHolder.value = sdkContainer;
                Sdk.taggedHolder = TaggedHolder;

                new ConcurrentHashMap();
                // The application from payload is the one whose activity lifecycle gets tracked.
                Application lifecycleApplication = (GS60_Android_Application) this.payload;

                boolean isManual = false;
                // Tracking defaults to automatic. Only a Boolean true under
                // "manualLifecycleTracking" selects manual mode; a missing key or a non-Boolean
                // value is ignored.
                Object valueObj = ((HashMap) this.state).get("manualLifecycleTracking");
                if (valueObj instanceof Boolean) {
                    isManual = ((Boolean) valueObj);
                }

                // A static holder is created on first use and shared by later runs of this branch.
                if (com.amazon.aps.ads.util.adview.i.d == null) {
                    com.amazon.aps.ads.util.adview.i.d = new com.amazon.aps.ads.util.adview.i(11);
                }
                com.amazon.aps.ads.util.adview.i instance = com.amazon.aps.ads.util.adview.i.d;

                // O rastreamento de ciclo de vida é instalado apenas uma vez
                LifecycleEventHandler eventHandler = new LifecycleEventHandler();
                // If the holder already has a tracker, nothing is installed, so repeated kind-5
                // runs add at most one tracker per holder.
                if ((AppLogger) instance.c == null){
                    if (isManual == false) {
                        // Automatic mode registers an inactive delegate for the application's
                        // activity lifecycle callbacks and records it in the holder.
                        LifecycleCallbacksDelegate lifecycleCallbacksDelegate = new LifecycleCallbacksDelegate(eventHandler);
                        lifecycleCallbacksDelegate.active = false;
                        lifecycleApplication.unregisterActivityLifecycleCallbacks(lifecycleCallbacksDelegate);
                        lifecycleApplication.registerActivityLifecycleCallbacks(lifecycleCallbacksDelegate);
                        instance.c = lifecycleCallbacksDelegate;
                        return;
                    } else {
                        // Manual mode only wraps the handler; no callbacks are registered with the
                        // application.
                        ManualLifecycleTracking manualLifecycleTracking = new ManualLifecycleTracking(eventHandler);
                        instance.c = manualLifecycleTracking;
                        return;
                    }
                } else {
                    return;
                }
            }
            // Needs a ChatFragment in state, the script in target and the result callback in
            // payload. Without a WebView the command is logged as an error and dropped.
            case 6:{
                ChatFragment ChatFragment = (ChatFragment) this.state;
                if (ChatFragment.webView == null) {
                    com.moloco.sdk.internal.publisher.nativead.k_2.o("HSChatFragment", "error callWebchatApi, webview is null", null);
                    return;
                }

                String jsScript = (String) this.target; // O JS script
                com.moloco.sdk.internal.publisher.nativead.k_2.o("HSChatFragment", "Executing command: " + jsScript, null);

                // The WebView delivers the script's result to the callback asynchronously.
                ChatFragment.webView.evaluateJavascript(
                        jsScript,
                        (BackPressCallback) this.payload // O ValueCallback
                );
                return;
            }
            // The wrapper kind built by the copy constructor.
            case 7: {
                runAndSignal();
                return;
            }
        }
    }

    /**
     * General constructor, storing each slot exactly as given.
     */
    public DispatchRunnable2(int kind, Object target, Object payload, Object state) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Same as the general constructor but with the arguments in a different order. The boolean is
     * not stored anywhere.
     */
    public DispatchRunnable2(Object state, Object target, boolean marker, Object payload, int kind) {
        this.kind = kind;
        this.state = state;
        this.target = target;
        this.payload = payload;
    }

/**
 * Builds a kind-7 wrapper around another runnable, with a fresh lock object in payload and an
 * unset flag in state, so each wrapper has its own waiters.
 */
public DispatchRunnable2(DispatchRunnable2 dispatchRunnable2) {
    this.kind = 7;
    this.payload = new Object();
    this.state = new AtomicBoolean(false);
    this.target = dispatchRunnable2;
}

// Executa o runnable alvo e sinaliza a conclusão para quem aguarda
private void runAndSignal() {
    // The target runs while the lock is held. The finally block sets the flag and wakes waiters
    // even when the target throws, so a waiter is not left waiting on a run that has ended.
    synchronized (payload) {
        try {
            ((DispatchRunnable2) target).run();
        } finally {
            ((AtomicBoolean) state).set(true);
            payload.notifyAll();
        }
    }
}

/**
 * Blocks until the wrapped runnable has finished. If it has already finished, the flag is set and
 * the method returns at once.
 */
public void awaitCompletion() {
    synchronized (payload) {
        try {
            // The loop rechecks the flag after each wakeup, which covers spurious wakeups.
            while (!((AtomicBoolean) state).get()) {
                payload.wait();
            }
        } catch (InterruptedException e) {
            // An interrupt ends the wait before the flag is set, so returning does not mean the
            // target completed. The interrupt status is restored so the caller can see it.
            com.moloco.sdk.internal.publisher.nativead.k_2.o("NotifyingRunnable", "Exception in NotifyingRunnable", e);
            Thread.currentThread().interrupt();
        }
    }
}
}

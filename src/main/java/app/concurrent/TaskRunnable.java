/*
 * Packs many small jobs into one Runnable type, chosen by the integer kind fixed at construction.
 * run() switches on kind and casts payload and target to the types that kind expects, so a
 * mismatched pair fails with ClassCastException only when run. Kinds 1 and 21 are drain loops that
 * reuse payload to hold the task currently executing, and toString reads that state for kind 1.
 * Several kinds handle billing timeouts by logging an event and handing a timeout result to a
 * listener, while others update game state, SDK settings or web views, or hop to the main thread.
 * Kind 13 can schedule a new kind-25 instance, and kind 16 reposts itself.
 */
package app.concurrent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.callbacks.ExecutorHolder;
import app.config.ComponentContainer;
import app.context.Severity;
import app.coroutines.CoroutineScopes;
import app.coroutines.Dispatcher;
import app.coroutines.RequestResult;
import app.coroutines.TaskDispatcher;
import app.coroutines.internal.Drain;
import app.coroutines.scheduling.ResultCallback;
import app.core.Holder;
import app.dispatch.BillingClientImpl;
import app.dispatch.BillingConstants;
import app.dispatch.BillingResult;
import app.dispatch.DispatchRunnable2;
import app.dispatch.PurchaseListener;
import app.dispatch.ResponseListener;
import app.errors.ErrorCode;
import app.errors.ErrorReporter;
import app.executor.MainExecutor;
import app.extras.Unused;
import app.futures.FutureUtil;
import app.ignite.VersionResolver;
import app.ignite.result.VersionResult;
import app.internal.AbstractListenable;
import app.leaderboard.AdSlot;
import app.leaderboard.FeatureFlags2;
import app.leaderboard.GameState;
import app.leaderboard.GameView;
import app.leaderboard.LoginCallback;
import app.leaderboard.MessageDispatcher;
import app.leaderboard.ResponseHandler;
import app.logging.AuthLogger;
import app.os.MainHandler;
import app.parsing.VersionParser;
import app.ref.ComponentHolder;
import app.scheduler.TaskScheduler;
import app.sdk.Sdk;
import app.sequential.MainRunnable;
import app.sequential.SequentialExecutor;
import app.settings.SdkSettings;
import app.signals.SignalsCallback;
import app.signals.ToStringHelper;
import app.storage.KeyValueStore;
import app.support.SupportNotifier;
import app.tracking.Tracker;
import app.util.ResourceHub;
import app.web.WebBridge;
import app.webview.WebViewCallback;

import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.publisher.M;
import com.renririo.freecell.solitaire.GS60_Android_Main;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Mutable on purpose: kinds 1 and 21 overwrite it with each task they pick up. Kind 1 clears
     * it back to null after each task, so toString can tell a running worker from an idle one.
     */
    public Object payload;
    /**
     * Receiver or context object for the job; its type depends entirely on kind.
     */
    public final Object target;

    public TaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Fixes kind 4, the timeout path that reports a failure to the dispatcher; the third argument
     * is ignored.
     */
    public TaskRunnable(BillingClientImpl impl, MessageDispatcher messageDispatcher, Unused unused) {
        this.kind = 4;
        this.payload = impl;
        this.target = messageDispatcher;
    }

    /**
     * Fixes kind 16; the boolean is ignored, and the view is kept as payload so run() can repost
     * on it.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        this.kind = 16;
        this.target = swipeDismissBehavior;
        this.payload = view;
    }

    /**
     * Argument order differs from the three-argument constructor: the first object becomes target,
     * the third becomes payload, and the boolean is ignored. Kind 13 uses it to build a kind-25
     * task with the settings as target and the token as payload.
     */
    public TaskRunnable(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Kind 1 worker for a SequentialExecutor; payload starts null and is filled only while
     * draining.
     */
    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        this.kind = 1;
        this.target = sequentialExecutor;
    }

    /**
     * Routes a MotionEvent to the shared game state while holding the main instance's state lock,
     * so touch handling never interleaves with other code that takes that lock. Action 0 starts a
     * drag, 1 finishes it, 2 is a move, and any other action is ignored. A null game state makes
     * every branch a no-op.
     */
    private final void handleTouch() {
        synchronized (GS60_Android_Main.instance.stateLock) {
            ((GameView) this.target).getClass();
            int x = (int) ((MotionEvent) this.payload).getX();
            int y = (int) ((MotionEvent) this.payload).getY();
            int action = ((MotionEvent) this.payload).getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        GameState s = GS60_Android_Main.gameState;
                        if (s != null) {
                            ((GameView) this.target).getClass();
                            ((GameView) this.target).getClass();
                            // While delayTicks is nonzero, moves are dropped and dirty is cleared.
                            // Moves after the delay ends are then ignored until something sets
                            // dirty again.
                            if (s.delayTicks != 0) {
                                s.dirty = false;
                            } else if (s.dirty) {
                                // Moves are shifted up by moveLimit before comparison: y=300 with
                                // moveLimit=40 gives 260. A redraw is requested only when x or
                                // that adjusted y differs from the stored cellCount2 and
                                // gridOffset.
                                int adjY = y - s.moveLimit;
                                if (s.cellCount2 != x || s.gridOffset != adjY) {
                                    s.recordTouch(x, adjY);
                                    s.requestRedraw(1);
                                }
                            }
                        }
                    }
                } else {
                    GameState s2 = GS60_Android_Main.gameState;
                    if (s2 != null) {
                        ((GameView) this.target).getClass();
                        ((GameView) this.target).getClass();
                        s2.finishDrag(x, y);
                    }
                }
            } else {
                GameState s3 = GS60_Android_Main.gameState;
                if (s3 != null) {
                    ((GameView) this.target).getClass();
                    ((GameView) this.target).getClass();
                    s3.startDrag(x, y);
                }
            }
        }
    }

    /**
     * Merges JSON entries, keyed by arbitrary names, into the slot array without duplicating ids.
     * An error in the response skips the merge and only reloads ads.
     */
    private final void mergeFacebookFriends() {
        com.facebook.v_2 response = (com.facebook.v_2) this.payload;
        if (response.c != null) {
            GS60_Android_Main.gameState.adController.reloadAds();
            return;
        }
        // The array lives on the handler target's own target, and every read and write of slots
        // and count here happens under FeatureFlags2.lock.
        FeatureFlags2 ap = (FeatureFlags2) ((ResponseHandler) this.target).target;
        ap.getClass();
        synchronized (FeatureFlags2.lock) {
            try {
                int oldCount = ap.count;
                JSONObject data = response.b;
                Iterator<String> iter = data.keys();
                int added = 0;
                // First pass: count entries whose id is not already known.
                countNew:
                while (iter.hasNext()) {
                    Object obj = data.get(iter.next());
                    if (obj instanceof JSONObject) {
                        String candidateId = ((JSONObject) obj).optString("id", null);
                        if (candidateId == null) {
                            continue;
                        }
                        // Linear scan over the existing slots; an entry with no id, or an id
                        // already present, is not counted.
                        for (int i2 = 0; i2 < oldCount; i2++) {
                            if (candidateId.equals(ap.slots[i2].adUnitId)) {
                                continue countNew;
                            }
                        }
                        added++;
                    }
                }
                // The old slots are copied aside before slots is replaced. They survive at the
                // front of the new array and serve as the lookup list in the second pass.
                AdSlot[] adSlotArr = null;
                if (oldCount > 0) {
                    adSlotArr = new AdSlot[oldCount];
                    System.arraycopy(ap.slots, 0, adSlotArr, 0, oldCount);
                }
                // Example: 3 existing slots and 2 new ids give an array of 5, with the new entries
                // at indexes 3 and 4.
                int adSlotArrSize = added + oldCount;
                if (adSlotArrSize > 0) {
                    ap.slots = new AdSlot[adSlotArrSize];
                    if (oldCount > 0) {
                        System.arraycopy(adSlotArr, 0, ap.slots, 0, oldCount);
                    }
                    Iterator<String> iter2 = data.keys();
                    int newCount = 0;
                    // Second pass: append the new entries after the existing ones.
                    addNew:
                    while (iter2.hasNext()) {
                        Object obj2 = data.get(iter2.next());
                        if (obj2 instanceof JSONObject) {
                            JSONObject friend = (JSONObject) obj2;
                            String candidateId2 = friend.optString("id", null);
                            if (candidateId2 == null) {
                                continue;
                            }
                            for (int i3 = 0; i3 < oldCount; i3++) {
                                if (candidateId2.equals(adSlotArr[i3].adUnitId)) {
                                    continue addNew;
                                }
                            }
                            // The display name is the first name, a space and the first letter of
                            // the last name, plus a period when the last name is longer than one
                            // letter: "Sam" and "Ng" give "Sam N.".
                            String first_name = friend.getString("first_name");
                            String last_name = friend.getString("last_name");
                            String displayName = first_name + " " + last_name.substring(0, 1);
                            if (last_name.length() > 1) {
                                displayName = displayName + ".";
                            }
                            // Each slot also gets the picture URL and a local file name built from
                            // the picture's cache key with a .jpg suffix.
                            ap.slots[oldCount + newCount] = new AdSlot(displayName, candidateId2,
                                    friend.getJSONObject("picture").getJSONObject("data").getString("url"),
                                    "gs60_fb_cached_pic_"
                                    + friend.getJSONObject("picture").getJSONObject("data").getString("cache_key")
                                    + ".jpg");
                            newCount++;
                            // Stops once the array is full, so the second pass never writes past
                            // the size counted in the first.
                            if (oldCount + newCount >= adSlotArrSize) {
                                break;
                            }
                        }
                    }
                    // If parsing throws before this point, count keeps its old value and the old
                    // entries are still at the front of slots.
                    ap.count = oldCount + newCount;
                } else {
                    ap.count = 0;
                }
            } catch (Exception e) {
            }
        }
        // Ads reload after the merge whether or not it finished, because exceptions are caught
        // above.
        GS60_Android_Main.gameState.adController.reloadAds();
    }

    /**
     * Worker loop for a SequentialExecutor. It claims the executor by setting state 4, then polls
     * and runs queued tasks one at a time until the queue is empty, and then resets state to 1.
     * The queue object guards both the queue and state, and tasks run outside that lock so new
     * tasks can be queued meanwhile.
     */
    public void drainQueue() {
        boolean placedRunnable = false;
        boolean interruptedDrainingQueue = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!placedRunnable) {
                        // If another worker already holds state 4 when this one first enters, it
                        // leaves without running anything, which keeps execution one at a time.
                        if (((SequentialExecutor) this.target).state != 4) {
                            SequentialExecutor sequentialExecutor = (SequentialExecutor) this.target;
                            // runCount rises once per claim, not once per task.
                            sequentialExecutor.runCount++;
                            ((SequentialExecutor) this.target).state = 4;
                            placedRunnable = true;
                        } else {
                            break;
                        }
                    }
                    this.payload = ((SequentialExecutor) this.target).queue.poll();
                    // The empty poll and the change to state 1 happen in one hold of the lock, so
                    // nothing else locking the queue can fall between them.
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        break;
                    }
                }
                // Thread.interrupted() clears the flag before each task so a stale interrupt does
                // not leak into the next task. Any interrupt seen is remembered and restored in
                // the outer finally.
                boolean interruptedDrainingQueue2 = interruptedDrainingQueue | Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // RuntimeExceptions are logged and the loop moves on; Errors escape to run(),
                    // kind 1.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // Clearing payload after every task lets toString report the executor state
                    // instead of a finished task.
                    this.payload = null;
                    interruptedDrainingQueue = interruptedDrainingQueue2;
                }
            }
        } finally {
            if (interruptedDrainingQueue) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Only kind 0's fast path below fills this; it stays null for every other kind.
        Throwable throwable = null;
        switch (this.kind) {
            case 0: {
                PendingResult future = (PendingResult) this.payload;
                Callback callback = (Callback) this.target;
                // Fast path: when the future is a TimerListener whose value is a BoardLayout, that
                // layout's stored failure goes straight to onFailure without calling getDone.
                if (future instanceof AbstractListenable) {
                    RandomParam listenable = (RandomParam) (AbstractListenable) future;
                    if (listenable instanceof TimerListener) {
                        Object obj = listenable.value;
                        if (obj instanceof BoardLayout) {
                            throwable = ((BoardLayout) obj).failure;
                        }
                    }
                    if (throwable != null) {
                        callback.onFailure(throwable);
                        return;
                    }
                }
                Object obj2Result;
                Throwable t;
                try {
                    // An ExecutionException is unwrapped so the callback sees the original cause;
                    // RuntimeExceptions and Errors from the call are passed on as they are.
                    obj2Result = FutureUtil.getDone(future);
                } catch (ExecutionException e3) {
                    callback.onFailure(e3.getCause());
                    return;
                } catch (RuntimeException e2) {
                    t = e2;
                    callback.onFailure(t);
                    return;
                } catch (Error e) {
                    t = e;
                    callback.onFailure(t);
                    return;
                }
                callback.onSuccess(obj2Result);
                return;
            }
            // If an Error escapes drainQueue, state is reset to 1 under the queue lock before
            // rethrowing, so the executor is not left marked as running with no worker.
            case 1:
                try {
                    drainQueue();
                    return;
                } catch (Error e4) {
                    synchronized (((SequentialExecutor) this.target).queue) {
                        ((SequentialExecutor) this.target).state = 1;
                    }
                    throw e4;
                }
            case 2: {
                BillingClientImpl impl = (BillingClientImpl) this.payload;
                // Kinds 2, 4, 5 and 7 are timeout paths. Each logs a billing event with code 24
                // and its own second code, then hands the timeout outcome to its listener; kind 2
                // also passes an empty list and kind 5 an empty ArrayList.
                BillingResult result = BillingConstants.TIMEOUT_RESULT;
                impl.logBillingEvent(24, 9, result);
                zzco emptyList = zzco.zzl();
                ((ResponseListener) this.target).onResponse(result, emptyList);
                return;
            }
            case 3: {
                Future<?> future2 = (Future) this.payload;
                // A task that has already finished or been cancelled is left alone, and the
                // follow-up runnable is skipped.
                if (future2.isDone() || future2.isCancelled()) {
                    return;
                }
                // Cancels with interruption, logs, then runs the optional follow-up from target; a
                // null target just skips that step.
                future2.cancel(true);
                zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            case 4: {
                BillingClientImpl impl = (BillingClientImpl) this.payload;
                BillingResult result = BillingConstants.TIMEOUT_RESULT;
                impl.logBillingEvent(24, 4, result);
                ((MessageDispatcher) this.target).dispatchFailure(result);
                return;
            }
            case 5: {
                BillingClientImpl impl = (BillingClientImpl) this.payload;
                impl.logBillingEvent(24, 7, BillingConstants.TIMEOUT_RESULT);
                ArrayList list = new ArrayList<>();
                ((ExecutorHolder) this.target).deliver(list);
                return;
            }
            case 6: {
                BillingClientImpl impl = (BillingClientImpl) this.payload;
                BillingResult result = (BillingResult) this.target;
                // Passes the result from target to the broadcast manager's listener, or logs when
                // none is set.
                if ((PurchaseListener) impl.broadcastManager.listener != null) {
                    ((PurchaseListener) impl.broadcastManager.listener).onResult(result, null);
                } else {
                    zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 7: {
                BillingClientImpl impl = (BillingClientImpl) this.payload;
                BillingResult result = BillingConstants.TIMEOUT_RESULT;
                impl.logBillingEvent(24, 3, result);
                ((MessageDispatcher) this.target).dispatchResult(result);
                return;
            }
            case 8: {
                VersionResolver versionResolver = (VersionResolver) this.target;
                VersionResult v;
                resolve: {
                    // Parses the service's version JSON only when the service is available. An
                    // unavailable service, or any exception while parsing, yields the fallback
                    // result built with false.
                    if (versionResolver.isAvailable()) {
                        try {
                            v = VersionParser.parse(new JSONObject(versionResolver.service.version()));
                            break resolve;
                        } catch (Exception e5) {
                            ErrorReporter.report(ErrorCode.ONE_DT_GENERAL_ERROR, e5);
                            AuthLogger.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s",
                                    "IgniteAuthenticationComponent", e5.toString());
                        }
                    }
                    v = new VersionResult(false, "");
                }
                // The result is stored before the payload runnable is posted to the main handler,
                // so that runnable can read it.
                versionResolver.result = v;
                MainHandler.handler.post((DispatchRunnable2) this.payload);
                return;
            }
            case 9: {
                GameState state = GS60_Android_Main.gameState;
                // Payload becomes installId and target becomes gameTitle; both are then sent as
                // the tracking partner and campaign strings.
                String partner = state.installId = (String) this.payload;
                state.gameTitle = (String) this.target;
                GS60_Android_Main.setAnalyticsString("tracking_partner", partner);
                GS60_Android_Main.setAnalyticsString("tracking_campaign", GS60_Android_Main.gameState.gameTitle);
                GS60_Android_Main main = GS60_Android_Main.instance;
                // Remote config is fetched again only when the main instance exists and its fetch
                // state is nonzero.
                if (main != null && main.get_fetchState() != 0) {
                    main.fetchRemoteConfig();
                }
                return;
            }
            case 10:
                handleTouch();
                return;
            case 11:
                FeatureFlags2.onFriendsLoaded(((LoginCallback) this.target).owner, (com.facebook.v_2) this.payload);
                return;
            case 12:
                mergeFacebookFriends();
                return;
            case 13: {
                SdkSettings settings = ((Sdk) this.payload).settings;
                com.amazon.aps.ads.util.adview.i prefs = settings.prefs;
                String regId = prefs.l();
                boolean blank = M.p(regId);
                String str = (String) this.target;
                // The new token in target is stored and the synced flag set to false when blank is
                // true, when the stored id differs from the token, or when shouldSync() returns
                // false; otherwise nothing changes.
                if (blank || !regId.equals(str) || !settings.shouldSync()) {
                    String oldToken = prefs.l();
                    // send compares against the token read before the new one is written, and M.r
                    // must also return true for the new value.
                    boolean send = M.r(str) && !str.equals(oldToken);
                    ((com.amazon.aps.ads.util.adview.i) settings.client.store).w("current_push_token", str);
                    settings.put(Boolean.FALSE, "push_token_synced");
                    HashMap activeUser = com.facebook.appevents.g.q(((KeyValueStore) settings.prefs.c).read("active_user"));
                    // A kind-25 task to register the token is scheduled only when send is set,
                    // push is enabled, and M.q returns false for the chosen map: the active user
                    // map, or defaultParams() when M.q returns true for that map.
                    if (!M.q(M.q(activeUser) ? settings.defaultParams() : activeUser) && send && settings.isPushEnabled()) {
                        ((TaskScheduler) settings.events.executor).schedule(new TaskRunnable(settings, false, str, 25));
                    }
                }
                return;
            }
            case 14: {
                Sdk sdk = (Sdk) this.payload;
                // The unread counter starts at 0 when absent and is incremented only while the SDK
                // is not enabled; the alert text from the map goes to the notifier either way.
                if (!sdk.enabled) {
                    SdkSettings settings2 = sdk.settings;
                    settings2.put(((Integer) settings2.get(0, "push_unread_count")).intValue() + 1, "push_unread_count");
                }
                sdk.notifier.notifyIfEnabled((String) (((ArrayMap) this.target).getOrDefault("alert", null)), true);
                return;
            }
            case 15: {
                Sdk sdk2 = Sdk.instance;
                // Copies the caller's map before changing it. customIssueFields is renamed to cifs
                // only when cifs is absent, so an explicit cifs wins and customIssueFields then
                // stays as it is.
                HashMap<String, Object> paramsMap = new HashMap<>((HashMap) this.payload);
                if (paramsMap.containsKey("customIssueFields") && !paramsMap.containsKey("cifs")) {
                    Object obj3 = paramsMap.remove("customIssueFields");
                    paramsMap.put("cifs", obj3);
                }
                paramsMap.put("enableLogging", sdk2.loggingEnabled);
                ComponentContainer components = sdk2.components;
                components.getClass();
                // The JSON config is stored before the support activity starts, which happens
                // through startContextActivity in webchat mode.
                String jsonString = new JSONObject(paramsMap).toString();
                com.amazon.aps.ads.util.adview.i adPrefs = (com.amazon.aps.ads.util.adview.i) components.prefs;
                adPrefs.w("config", jsonString);
                GS60_Android_Main main = (GS60_Android_Main) this.target;
                Intent intent = new Intent(main, HSMainActivity.class);
                intent.putExtra("SERVICE_MODE", "WEBCHAT_SERVICE_FLAG");
                intent.putExtra("source", "api");
                startContextActivity(main, intent);
                return;
            }
            case 16: {
                // Reposts itself on each animation frame while h() on the drag helper returns
                // true; the loop stops once it returns false or the helper is null.
                ViewDragHelper viewDragHelper = ((SwipeDismissBehavior) this.target).a;
                if (viewDragHelper != null && viewDragHelper.h()) {
                    WeakHashMap weakHashMap = ViewCompat.a;
                    ((View) this.payload).postOnAnimation(this);
                }
                return;
            }
            case 17: {
                Dispatcher dispatcher2 = (Dispatcher) this.target;
                RequestResult requestResult = (RequestResult) this.payload;
                dispatcher2.enqueue(requestResult);
                return;
            }
            case 18: {
                // The callback is held weakly and may have been collected, in which case the
                // WebView is dropped without notice.
                WebViewCallback callback2 = (WebViewCallback) ((WeakReference) ((ComponentHolder) this.target).reference).get();
                if (callback2 != null) {
                    callback2.onWebViewReady((WebView) this.payload);
                }
                return;
            }
            case 19:
                ((Dispatcher) this.payload).enqueue((ResultCallback) this.target);
                return;
            case 20: {
                MainExecutor mainExecutor = (MainExecutor) ((Holder) this.target).executor;
                Runnable runnable2 = (Runnable) this.payload;
                mainExecutor.getClass();
                MainRunnable runnable = new MainRunnable(runnable2, 2);
                // Runs at once when already on the main looper and posts otherwise, so the wrapped
                // task always executes on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    runnable.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(runnable);
                }
                return;
            }
            case 21: {
                // Runs the payload task, then keeps pulling tasks from the drain; a task's
                // exception is reported and does not stop the loop. After 16 tasks, every further
                // task triggers a tryStart call. When tryStart succeeds, the loop hands this
                // runnable to scheduleNext and returns, so one drain does not hold the thread
                // indefinitely; when it fails, the loop carries on inline.
                int executed = 0;
                Drain drain;
                TaskDispatcher dispatcherExecutor;
                while (true) {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable t4) {
                        CoroutineScopes.report(Severity.ERROR, t4);
                    }
                    drain = (Drain) this.target;
                    Runnable next = drain.poll();
                    // An empty drain ends the loop without any scheduling.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                    // After 16 tasks, give the dispatcher a chance to run this drain elsewhere.
                    if (++executed < 16) {
                        continue;
                    }
                    dispatcherExecutor = drain.queue;
                    if (dispatcherExecutor.tryStart(drain)) {
                        break;
                    }
                }
                dispatcherExecutor.scheduleNext(drain, this);
                return;
            }
            case 22:
                ((Tracker) this.target).listener.onActivity((Activity) this.payload);
                return;
            case 23: {
                WebView webView = ((WebBridge) this.target).webView;
                // The script runs only while the bridge still has a WebView; the result callback
                // is null, so the return value is discarded.
                if (webView != null) {
                    webView.evaluateJavascript((String) this.payload, null);
                }
                return;
            }
            case 24:
                SupportNotifier.showNotification((SupportNotifier) this.target, (String) this.payload, HSMainActivity.class);
                return;
            case 25: {
                // Records the registration event every time, but sends the token from payload only
                // while push is enabled.
                SdkSettings settings3 = (SdkSettings) this.target;
                settings3.analytics.track("sdkx_register_push_token", settings3.pushToken());
                if (settings3.isPushEnabled()) {
                    HashMap params = settings3.buildParams();
                    com.amazon.aps.ads.util.adview.i adPrefs2 = new com.amazon.aps.ads.util.adview.i(settings3, 25);
                    String str2 = (String) this.payload;
                    settings3.client.send(str2, params, adPrefs2);
                }
                return;
            }
            default: {
                // A non-empty state map is sent as JSON. Otherwise getConfig() decides: null means
                // success with an empty string, and any other value is passed on as the failure
                // message.
                ResourceHub dataController = (ResourceHub) this.target;
                HashMap json = (HashMap) dataController.getState();
                if (json.size() > 0) {
                    ((SignalsCallback) this.payload).onSignalsCollected(new JSONObject(json).toString());
                    return;
                }
                String error = (String) dataController.getConfig();
                if (error == null) {
                    ((SignalsCallback) this.payload).onSignalsCollected("");
                } else {
                    ((SignalsCallback) this.payload).onSignalsCollectionFailed(error);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        String state = "null";
        // Kind 0 builds a helper entry holding the callback. Kind 1 shows the running task, or
        // names the executor state as 1 IDLE, 2 QUEUING, 3 QUEUED or 4 RUNNING and prints null for
        // any other value. Other kinds use Object.toString.
        switch (this.kind) {
            case 0:
                ToStringHelper helper = new ToStringHelper(TaskRunnable.class.getSimpleName());
                ResourceHub dataController = new ResourceHub();
                ((ResourceHub) helper.tail).setConfig(dataController);
                helper.tail = dataController;
                dataController.setState((Callback) this.target);
                return helper.toString();
            case 1:
                Runnable currentlyRunning = (Runnable) this.payload;
                if (currentlyRunning != null) {
                    return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                }
                int stateValue = ((SequentialExecutor) this.target).state;
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                switch (stateValue) {
                    case 1:
                        state = "IDLE";
                        break;
                    case 2:
                        state = "QUEUING";
                        break;
                    case 3:
                        state = "QUEUED";
                        break;
                    case 4:
                        state = "RUNNING";
                        break;
                }
                sb.append(state).append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Logs a fixed marker string, then starts the activity; a null intent is still logged but
     * nothing is started.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

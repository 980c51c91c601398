/*
 * Runs one webchat event handler on objects reached through a ComponentContainer, chosen by the
 * action code given at construction. Cases 5, 4, 0 and the default act on the chat fragment held
 * by a weak reference and do nothing once it is gone. Case 5 ends the loading state and pushes the
 * current state into the page, 4 routes a close to the activity's back handling, and 0 and the
 * default show the error view. Case 2 marks the push token as synced, 1 wipes the user session's
 * logs, preferences and cache, and 3 clears the anonymous user data.
 */
package webchat;

import events.AppEventConverter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.reporting.UserSession;

import com.amazon.aps.ads.util.adview.i;
import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.publisher.M;
import com.moloco.sdk.internal.publisher.nativead.k_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import keyvalue.KeyValueStore;
import config.SdkSettings;
import container.ComponentContainer;
import migration.LogStore;
import sdk.Sdk;
import logging.AppLogger;

public final class WebchatEventTask implements Runnable {
    public final ComponentContainer host;
    /**
     * Values 0 to 5 have their own case; any other value runs the default error branch.
     */
    public final int action;

    public WebchatEventTask(ComponentContainer chatFragment, int action) {
        this.action = action;
        this.host = chatFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 5:
                ChatFragment chatFragment0 = (ChatFragment) ((WeakReference) this.host.fragmentReference).get();
                if (chatFragment0 != null) {
                    k_2.o("HSChatFragment", "onWebchatLoaded", null);
                    // Both overlays are hidden once the page reports that it has loaded.
                    chatFragment0.loadingView.setVisibility(View.GONE);
                    chatFragment0.errorView.setVisibility(View.GONE);
                    Context context = chatFragment0.getContext();
                    if (context != null) {
                        k_2.o("AppUtil", "Cancelling notification", null);
                        NotificationManager notificationManager = AppEventConverter.getNotificationManager(context);
                        if (notificationManager != null) {
                            // The tag is built from HSMainActivity's class name with id 121; only
                            // a notification posted with the same tag and id is cleared.
                            notificationManager.cancel("hsft_notification_tag_".concat(HSMainActivity.class.getName()), 121);
                        }
                    }
                    // Opening the chat resets both unread counters to zero.
                    Sdk.instance.store.saveValue(0, "unread_count");
                    Sdk.instance.store.saveValue(0, "push_unread_count");
                    LogStore logStore = Sdk.instance.logStore;
                    SharedPreferences sharedPreferences = (SharedPreferences) logStore.preferences;
                    String logStr = "";
                    // The migration log is built only while mig_log_synced_with_webchat is false
                    // and migration_state is neither 0 nor 1; otherwise logStr stays empty and
                    // nothing is sent.
                    if (!sharedPreferences.getBoolean("mig_log_synced_with_webchat",false)) {
                        int migrationState = sharedPreferences.getInt("migration_state", 0);
                        if (migrationState != 1 && migrationState != 0) {
                            try {
                                String error=sharedPreferences.getString("error_logs","");
                                // An empty stored log list becomes an empty JSON array so that the
                                // JSONArray parse succeeds.
                                if(M.p(error)){
                                    error="[]";
                                }
                                JSONArray logs = new JSONArray(error);
                                JSONObject errorLog = new JSONObject();
                                errorLog.put("migration_state", "FAILED");
                                errorLog.put("did", ((KeyValueStore) ((i) logStore.storage).c).getString("hs_did"));
                                errorLog.put("logs", logs);
                                // Example: with error_logs "[]" this gives an object with
                                // migration_state "FAILED", the stored hs_did and an empty logs
                                // array.
                                logStr = errorLog.toString();
                            } catch (Exception e) {
                                Log.e("Helpshift_Migrator", "Error getting error logs for migration");
                            }
                        }
                    }
                    if (M.r(logStr)) {
                        // Sent as a single-quoted string argument to the page's Helpshift
                        // function.
                        chatFragment0.executeJavascript("Helpshift('sdkxMigrationLog', '" + logStr + "' ) ", null);
                    }
                    // Pushes the current keyboard, orientation and network state so the freshly
                    // loaded page starts with them.
                    chatFragment0.sendKeyboardVisibility(chatFragment0.isKeyboardVisible);
                    chatFragment0.sendOrientation(chatFragment0.getResources().getConfiguration().orientation);
                    chatFragment0.sendNetworkStatus(Sdk.instance.networkMonitor.isOnline() ? "online" : "offline");
                    // nativeLoadTime is sent only when M.r accepts it.
                    if (M.r(chatFragment0.nativeLoadTime)) {
                        chatFragment0.executeJavascript("Helpshift('nativeLoadTime','" + chatFragment0.nativeLoadTime + "');", null);
                    }
                }
                return;
            case 4:
                ChatFragment chatFragment = (ChatFragment) ((WeakReference) this.host.fragmentReference).get();
                if (chatFragment != null) {
                    k_2.o("HSChatFragment", "onWebchatClosed", null);
                    HSMainActivity activity = chatFragment.mainActivity;
                    if (activity != null) {
                        // A close from the webchat is handled as a back press on the activity.
                        activity.onBackPressed();
                    }
                }

                return;
            default:
                ChatFragment chatFragment2 = (ChatFragment) ((WeakReference) this.host.fragmentReference).get();
                if (chatFragment2 != null) {
                    k_2.q("HSChatFragment", "Received onWebchatError event", null);
                    chatFragment2.errorView.setVisibility(View.VISIBLE);
                    chatFragment2.loadingView.setVisibility(View.GONE);
                }
                return;
            case 0:
                ChatFragment chatFragment3 = (ChatFragment) ((WeakReference) this.host.fragmentReference).get();
                if (chatFragment3 != null) {
                    k_2.q("HSChatFragment", "Received onUserAuthenticationFailure event", null);
                    chatFragment3.errorView.setVisibility(View.VISIBLE);
                    chatFragment3.loadingView.setVisibility(View.GONE);
                }
                return;
            case 2:
                ((SdkSettings) this.host.settings).saveValue(true, "push_token_synced");
                return;
            case 1:
                UserSession userSession = (UserSession) this.host.userSession;
                // Clears the logs under the session's log name, then its preferences with a
                // synchronous commit, then the in-memory cache.
                AppLogger.clearLogs(userSession.getLogName());
                ((KeyValueStore) userSession.keyValueStore).preferences.edit().clear().commit();
                ((HashMap) userSession.cache).clear();
                return;
            case 3:
                i storage = ((SdkSettings) host.settings).storage;
                KeyValueStore keyValueStore = (KeyValueStore) storage.c;
                String str = "anon_user_id_map";
                SharedPreferences.Editor edit = keyValueStore.preferences.edit();
                edit.remove(str);
                // If the first commit reports failure, the same editor is committed once more, and
                // the result of that retry is not checked.
                if (!edit.commit()) {
                    edit.commit();
                }
                // anon_user_data is reset to an empty JSON object rather than removed.
                storage.w("anon_user_data", "{}");

        }
    }
}

/*
 * Runs one webchat data operation against objects reached through a ComponentContainer, chosen by
 * the action code given at construction. Action 0 hands the payload to the chat fragment's
 * activity, 1 saves it as the "webchat" config, 2 merges a JSON object into the stored
 * "local_storage_data", 3 deletes the keys listed under "data" from it, 4 stores routes and JSON
 * sections, and any other code records the issueExists flag. Each case returns after its work, and
 * JSON errors are caught and passed to k_2.q rather than thrown.
 */
package webchat;

import com.amazon.aps.ads.util.adview.i;
import com.helpshift.activities.HSMainActivity;
import com.moloco.sdk.internal.publisher.M;
import com.moloco.sdk.internal.publisher.nativead.k_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import keyvalue.KeyValueStore;
import config.SdkSettings;
import container.ComponentContainer;

public final class WebchatDataTask implements Runnable {
    public final ComponentContainer host;
    /**
     * Raw text from the webchat; cases 2 to 4 and the default read it as JSON.
     */
    public final String payload;
    /**
     * Selects the branch in run; 0 to 4 have their own case and any other value falls to the
     * default.
     */
    public final int action;

    public WebchatDataTask(ComponentContainer container, String str, int action) {
        this.action = action;
        this.host = container;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The fragment is held weakly and may already be collected, in which case nothing
                // happens.
                ChatFragment chatFragment = (ChatFragment) ((WeakReference) host.fragmentReference).get();
                if (chatFragment != null) {
                    HSMainActivity activity = chatFragment.mainActivity;
                    if (activity != null) {
                        activity.f(payload);
                    }
                }
                return;
            case 1:
                ((ComponentContainer) host.delegate).saveConfig("webchat", payload);
                return;
            case 2:
                i configStorage = (i) ((ComponentContainer) host.delegate).delegate;
                String jSONObjectStr = payload;
                // Work happens only when M.p is false and g.o is true for the payload; otherwise
                // the stored data is left as it was.
                if(!M.p(jSONObjectStr)&& com.facebook.appevents.g.o(jSONObjectStr)) {
                    try {
                        String storeStr = ((KeyValueStore) configStorage.c).getString("local_storage_data");
                        // With existing data, keys of the new object overwrite same-named keys and
                        // other stored keys stay, e.g. stored {a:1,b:2} plus {b:3,c:4} becomes
                        // {a:1,b:3,c:4}.
                        if(M.r(storeStr)) {
                            JSONObject newJson=new JSONObject(jSONObjectStr);
                            JSONObject existingJson=new JSONObject(storeStr);
                            for (Iterator<String> iter = newJson.keys(); iter.hasNext();) {
                                String key = iter.next();
                                existingJson.put(key, newJson.get(key));
                            }
                            configStorage.w("local_storage_data",existingJson.toString());
                        } else {
                            // With no usable stored data the payload string is written as given,
                            // without reparsing.
                            configStorage.w("local_storage_data",jSONObjectStr);
                        }
                    } catch (JSONException e) {
                        k_2.q("ConfigMangr", "error in storing local storage data", e);
                    }
                }
                return;
            case 3:
                ComponentContainer componentContainer2 = (ComponentContainer) host.delegate;
                String jsonObjectStr=payload;
                if(!M.p(jsonObjectStr)&& com.facebook.appevents.g.o(jsonObjectStr)) {
                    i storage=(i) componentContainer2.delegate;
                    String storeStr=((KeyValueStore) storage.c).getString("local_storage_data");
                    // Nothing is removed when the stored string is one M.p accepts.
                    if(!M.p(storeStr)) {
                        try {
                            JSONObject json=new JSONObject(jsonObjectStr);
                            // The payload must hold a "data" array of key names; if it is missing,
                            // getJSONArray throws and nothing is written back.
                            JSONArray array=json.getJSONArray("data");
                            JSONObject storeJson=new JSONObject(storeStr);
                            for (int i = 0; i < array.length(); i++) {
                                String str = array.getString(i);
                                // Names not present in the stored object are skipped.
                                if (storeJson.has(str)) {
                                    storeJson.remove(str);
                                }
                            }
                            // The filtered object is written back whole, e.g. stored {a:1,b:2}
                            // with data ["a","x"] becomes {b:2}.
                            storage.w("local_storage_data",storeJson.toString());
                        } catch (JSONException e) {
                            k_2.q("ConfigMangr", "error in deleting local storage data", e);
                        }
                    }
                }
                return;
            case 4:
                i dataManager = (i) host.dataManager;
                String dataStr = payload;
                if (!M.p(dataStr) && com.facebook.appevents.g.o(dataStr)) {
                    try {
                        JSONObject jSONObject = new JSONObject(dataStr);
                        String str = "polling_route";
                        String string = "";
                        try {
                            // A missing polling_route makes getString throw; the error goes to
                            // k_2.q and string stays empty, so the later keys are still processed.
                            string = jSONObject.getString(str);
                        } catch (JSONException e) {
                            k_2.q("genricDataMngr", "Error in reading the json value for key ".concat(str), e);
                        }
                        // The route is written only when M.r accepts the value read.
                        if (M.r(string)) {
                            ((i) dataManager.c).w(str, string);
                        }
                        String str2 = "push_token_sync_route";
                        // Reset so a value read for the previous key cannot carry over when this
                        // lookup throws.
                        string = "";
                        try {
                            string = jSONObject.getString(str2);
                        } catch (JSONException e2) {
                            k_2.q("genricDataMngr", "Error in reading the json value for key ".concat(str2), e2);
                        }
                        if (M.r(string)) {
                            ((i) dataManager.c).w(str2, string);
                        }
                        // Each object section is fetched through i.i; a null result skips that key
                        // and leaves its stored value unchanged.
                        JSONObject networkHeaders = i.i("network_headers", jSONObject);
                        if (networkHeaders != null) {
                            ((i) dataManager.c).w("network_headers", networkHeaders.toString());
                        }
                        JSONObject notificationContent = i.i("notification_content", jSONObject);
                        if (notificationContent != null) {
                            ((i) dataManager.c).w("notification_content", notificationContent.toString());
                        }
                        JSONObject userDataKeyMapping = i.i("user_data_key_mapping", jSONObject);
                        if (userDataKeyMapping != null) {
                            ((i) dataManager.c).w("user_data_key_mapping", userDataKeyMapping.toString());
                        }
                    } catch (Exception e3) {
                        // Any other failure, such as an unparsable payload, ends the case and
                        // keeps whatever keys were already written.
                        k_2.q("genricDataMngr", "Unable to parse the generic sdk data", e3);
                    }
                }
                return;

            default:
                SdkSettings sdkSettings=(SdkSettings)host.settings;
                try {
                    // optBoolean gives false when issueExists is absent or not boolean-like, so
                    // false is saved then; invalid JSON throws instead and nothing is saved.
                    boolean issueExists = new JSONObject(payload).optBoolean("issueExists", false);
                    sdkSettings.saveValue(Boolean.valueOf(issueExists), "show_chat_icon_in_helpcenter");
                    if (issueExists) {
                        // Only when an issue exists is the current user key removed from the
                        // static SdkSettings.userKeys collection.
                        String userKey = sdkSettings.getCurrentUserKey();
                        SdkSettings.userKeys.remove(userKey);
                    }
                } catch (Exception e) {
                    k_2.q("wbEvntHndlr", "error in getting the issue exist flag", e);
                }
                return;
        }
    }
}

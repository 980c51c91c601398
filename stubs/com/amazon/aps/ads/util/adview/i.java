// Stand-in for an R8-merged host class in the Amazon APS package (Helpshift-style key/value store and task): values in memory; posted as a task it does nothing.
package com.amazon.aps.ads.util.adview;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.media.g;
import com.helpshift.network.exception.HSRootApiException;

public class i implements Runnable {
    /** The shared instance, created on first use by its callers. */
    public static i d;

    public final int kind;
    public final Object owner;
    /** The wrapped store, logger or tracker, depending on the role. */
    public Object c;
    private final Map<String, Object> values = new HashMap<>();

    public i(int kind) {
        this(null, kind);
    }

    public i(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** The SDK step this posts is not part of this build, so running it does nothing. */
    @Override
    public void run() {
    }

    /** Stores a string value. */
    public synchronized void w(String key, String value) {
        values.put(key, value);
    }

    /** The string value stored under key, or null. */
    public synchronized String read(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    /** The int value stored under key, or 0. */
    public synchronized int n(String key) {
        Object v = values.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** The stored push token. */
    public synchronized String l() {
        return (String) values.get("current_push_token");
    }

    /** The platform id. */
    public synchronized String p() {
        return (String) values.get("platform_id");
    }

    /** The app name. */
    public synchronized String q() {
        return (String) values.get("app_name");
    }

    /** The app version. */
    public synchronized String r() {
        return (String) values.get("app_version");
    }

    /** The device id. */
    public synchronized String t() {
        return (String) values.get("device_id");
    }

    /** The failed analytics events stored by w("failed_analytics_events", ...); none when nothing is stored. */
    public synchronized JSONArray m() {
        try {
            return new JSONArray((String) values.getOrDefault("failed_analytics_events", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** A network answer: its HTTP status. */
    public static final class Response {
        public int c;
    }

    /** Sends the request; the support service is not part of this build, so it always fails. */
    public Response t(g request) {
        throw new HSRootApiException("The support service is not part of this build", null);
    }

    /** The object under key, or null when there is none. */
    public static JSONObject i(String key, JSONObject json) {
        return json.optJSONObject(key);
    }
}

// Stand-in for an R8-merged host class in the Facebook app-events package: URL and JSON map helpers.
package com.facebook.appevents;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONException;
import org.json.JSONObject;

public final class g {
    private g() {
    }

    /** The path of the failure-log endpoint for a platform id. */
    public static String b(Object device, String platformId) {
        return "/" + platformId + "/logs";
    }

    /** The JSON object text as a map; null or invalid text gives an empty map. */
    public static HashMap q(Object json) {
        HashMap<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject o = new JSONObject(json.toString());
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, o.get(k));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    /** Whether the bitmap config is the hardware one. */
    public static boolean n(android.graphics.Bitmap.Config config) {
        return config == android.graphics.Bitmap.Config.HARDWARE;
    }

    /** The bytes the bitmap takes in memory. */
    public static int k(android.graphics.Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /** Whether the text is a JSON object. */
    public static boolean o(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** A suspending step with nothing to wait for here: it finishes at once. */
    public static Object u(Object input, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

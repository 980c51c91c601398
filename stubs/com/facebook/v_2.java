// Stand-in for the Facebook SDK (R8-renamed GraphResponse): b is the response JSON.
package com.facebook;

import org.json.JSONObject;

public final class v_2 {
    public final JSONObject b;
    /** The request error, or null on success. */
    public Object c;

    public v_2(JSONObject b) {
        this.b = b;
    }
}

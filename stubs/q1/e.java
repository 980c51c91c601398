// Stand-in for the Facebook SDK's crash report (R8 name q1.e): the report read from its file, with its time.
package q1;

import org.json.JSONObject;

public final class e {
    public final JSONObject json;
    public final long timestamp;

    public e(JSONObject json) {
        this.json = json;
        this.timestamp = json == null ? 0 : json.optLong("timestamp", 0);
    }

    /** Whether the file held a report. */
    public boolean a() {
        return json != null;
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }
}

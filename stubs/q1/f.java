// Stand-in for the Facebook SDK's crash report files (R8 name q1.f): where reports are kept, and their upload, which this build has no server for.
package q1;

import com.facebook.FacebookSdk;

import java.io.File;

import org.json.JSONArray;

public final class f {
    private f() {
    }

    /** The report folder, or null when it does not exist. */
    public static File b() {
        File dir = new File(FacebookSdk.getApplicationContext().getCacheDir(), "instrument");
        return dir.exists() ? dir : null;
    }

    /** Sends the reports under key; there is no server, so nothing is sent and the callback is not called. */
    public static void f(String key, JSONArray reports, r1.b_2 callback) {
    }
}

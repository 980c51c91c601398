/*
 * Dispatches a v_2 response according to mode. Mode 0 posts a TaskRunnable with code 12, wrapping
 * this handler and the response, to the main activity's UI thread. Any other mode treats target as
 * a LoginCallback. When that callback's kind is 2 it posts a TaskRunnable with code 11 to the UI
 * thread; otherwise it passes the response straight to FeatureFlags2.handleResponse with the
 * callback's owner.
 */
package app.leaderboard;

import com.renririo.freecell.solitaire.GS60_Android_Main;

import com.facebook.o_2;
import com.facebook.v_2;

import app.concurrent.TaskRunnable;

import org.json.JSONObject;

public final class ResponseHandler implements o_2 {
    public final int mode;
    public final Object target;

    public ResponseHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void a(v_2 response) {
        switch (this.mode) {
            case 0:
                GS60_Android_Main gS60_Android_Main = GS60_Android_Main.instance;
                TaskRunnable runnable = new TaskRunnable(this, false, response, 12);
                gS60_Android_Main.runOnUiThread(runnable);
                return;
            default:
                // For every nonzero mode, target must be a LoginCallback, or the cast throws
                // ClassCastException.
                LoginCallback loginCallback = (LoginCallback) this.target;
                JSONObject b = response.b;
                if (b != null) {
                    b.optJSONArray("data");
                }
                switch (loginCallback.kind) {
                    case 2:
                        GS60_Android_Main gS60_Android_Main2 = GS60_Android_Main.instance;
                        TaskRunnable runnable2 = new TaskRunnable(loginCallback, false, response, 11);
                        gS60_Android_Main2.runOnUiThread(runnable2);
                        return;
                    default:
                        FeatureFlags2.handleResponse(loginCallback.owner, response);
                        return;
                }
        }
    }
}

package callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.renririo.freecell.solitaire.GS60_Android_Application;

/** Kind 18: the remote config fetch failed; the failure is logged and the old config stays. */
public final class AnalyticsEvent implements OnFailureListener {
    public AnalyticsEvent(Object target, int kind) {
    }

    @Override
    public final void onFailure(Exception exception) {
        GS60_Android_Application.logError("[RC] fetch failed: " + exception);
    }
}

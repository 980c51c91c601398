package attribution;

import android.util.Log;

import app.dispatch.DispatchRunnable;
import app.tracking.TrackingInfo;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.renririo.freecell.solitaire.GS60_Android_Main;

/**
 * Attribution callbacks by kind: 21 an attribution change, which hands the partner and campaign
 * to the game on the UI thread (DispatchRunnable mode 8); 22 and 23 failed events and sessions,
 * which are only logged.
 */
public final class AdjustListenerA implements OnAttributionChangedListener, OnEventTrackingFailedListener, OnSessionTrackingFailedListener {
    public AdjustListenerA(int kind) {
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        GS60_Android_Main main = GS60_Android_Main.instance;
        if (attribution != null && main != null) {
            main.runOnUiThread(new DispatchRunnable(new TrackingInfo(attribution.network, attribution.campaign), 8));
        }
    }

    @Override
    public final void onEventTrackingFailed(AdjustEventFailure failure) {
        Log.w("GS60", "Adjust: event tracking failed: " + failure);
    }

    @Override
    public final void onSessionTrackingFailed(AdjustSessionFailure failure) {
        Log.w("GS60", "Adjust: session tracking failed: " + failure);
    }
}

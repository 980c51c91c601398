/*
 * Logs what Adjust and a Google Play services task report back under the tag GS60: tracked events
 * and sessions at info level, and for the completed task either its result or its exception.
 */
package tracking;

import android.util.Log;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Success callbacks by kind: 22 tracked events and 23 tracked sessions, which are logged; 24 the
 * push token task, whose result is logged.
 */
public final class AdjustListenerB implements OnEventTrackingSucceededListener, OnSessionTrackingSucceededListener, OnCompleteListener<Object> {
    /**
     * The kind argument is not kept, so every instance behaves the same whatever kind it is given.
     */
    public AdjustListenerB(int kind) {
    }

    @Override
    public final void onEventTrackingSucceeded(AdjustEventSuccess success) {
        Log.i("GS60", "Adjust: event tracked: " + success);
    }

    @Override
    public final void onSessionTrackingSucceeded(AdjustSessionSuccess success) {
        Log.i("GS60", "Adjust: session tracked: " + success);
    }

    @Override
    public final void onComplete(Task<Object> task) {
        // getResult() is read only after isSuccessful(), because on a failed task it throws; the
        // failed case logs getException() at warning level instead.
        if (task.isSuccessful()) {
            Log.i("GS60", "Push token: " + task.getResult());
        } else {
            Log.w("GS60", "Push token unavailable: " + task.getException());
        }
    }
}

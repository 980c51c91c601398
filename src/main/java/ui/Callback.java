package ui;

import com.google.android.ump.ConsentInformation;
import android.util.Log;

/** Kind 13: the consent information was updated; the outcome is logged. */
public final class Callback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public Callback(Object target, int kind) {
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Log.i("GS60", "[UMP] consent information updated");
    }
}

// Stand-in for Google UMP: the entry point giving the consent information and the privacy options form. consentRequired is the host's setting for a place where consent is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {
    /** The host's setting: consent is required here (as in the EEA); by default it is not. */
    public static boolean consentRequired;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Shows the privacy options form: nothing is drawn and nothing is chosen, so the answer
     * recorded consents to no purpose; the listener hears the form dismissed on the main thread.
     */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        getConsentInformation(activity).answer("00000000000", "00000000000");
        Log.i("UserMessagingPlatform", "privacy options form shown (nothing drawn) and dismissed: no purpose consented");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}

// Stand-in for Google UMP: consent information. There is no consent server: an update request succeeds at once; consent is required only when the host sets UserMessagingPlatform.consentRequired, and is then gathered by the privacy options form. The record is kept where the consent platform keeps it, in the app's default preferences under the IAB TCF keys.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

public final class ConsentInformation {
    private final SharedPreferences record;

    ConsentInformation(Context context) {
        record = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Writes whether GDPR applies and this platform's id to the record; the success listener hears it on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        record.edit().putInt("IABTCF_gdprApplies", UserMessagingPlatform.consentRequired ? 1 : 0)
                .putInt("IABTCF_CmpSdkID", 0).putInt("IABTCF_CmpSdkVersion", 1).apply();
        Log.i("UserMessagingPlatform", "consent information updated: consent "
                + (UserMessagingPlatform.consentRequired ? "required" : "not required") + (answered() ? ", answered" : ""));
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** The privacy options form is offered where consent is required. */
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return UserMessagingPlatform.consentRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /** Ads may be requested where consent is not required, or once the form was answered. */
    public boolean canRequestAds() {
        return !UserMessagingPlatform.consentRequired || answered();
    }

    boolean answered() {
        return record.contains("IABTCF_PurposeConsents");
    }

    /** Records the form's answer: a '0' or '1' per purpose, for consent and for legitimate interest. */
    void answer(String consents, String legitimateInterests) {
        record.edit().putString("IABTCF_PurposeConsents", consents)
                .putString("IABTCF_PurposeLegitimateInterests", legitimateInterests).apply();
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}

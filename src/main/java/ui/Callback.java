package ui;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import game.Pile;

/**
 * Kind 13: the consent information was updated at start: the consent record in force is read and
 * handed to the attribution and analytics services (applyConsentSettings) and reported
 * (sendConsentEvent), and the ad network is told whether ads may be requested.
 */
public final class Callback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final GS60_Android_Main activity;

    public Callback(Object target, int kind) {
        this.activity = (GS60_Android_Main) target;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Pile pile = Pile.read(activity);
        GS60_Android_Main.applyConsentSettings(pile);
        GS60_Android_Main.sendConsentEvent(pile);
        activity.setConsentLoaded(activity.getConsentInfo().canRequestAds());
        Log.i("GS60", "[UMP] consent information updated: gdpr " + pile.gdprStatus + ", purposes '" + pile.consents
                + "', ads " + (activity.getConsentLoaded() ? "allowed" : "not allowed yet"));
    }
}

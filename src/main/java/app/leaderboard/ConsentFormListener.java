package app.leaderboard;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.renririo.freecell.solitaire.GS60_Android_Application;
import com.renririo.freecell.solitaire.GS60_Android_Main;

import game.Pile;

/**
 * The privacy options form (settings, Ads Consent) was closed: the consent now in force is read
 * again, handed to the attribution and analytics services and reported, and handed to the ad
 * network, as at start-up.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final GS60_Android_Main activity;
    public final ConsentInformation consent;

    public ConsentFormListener(GS60_Android_Main activity, ConsentInformation consent) {
        this.activity = activity;
        this.consent = consent;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Pile pile = Pile.read(activity);
        GS60_Android_Main.applyConsentSettings(pile);
        GS60_Android_Main.sendConsentEvent(pile);
        boolean granted = consent.canRequestAds();
        activity.setConsentLoaded(granted);
        AppLovinPrivacySettings.setHasUserConsent(granted, GS60_Android_Application.appContext);
        AppLovinPrivacySettings.setDoNotSell(!granted, GS60_Android_Application.appContext);
    }
}

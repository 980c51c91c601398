package game;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A consent record from the consent platform: the GDPR status (0 when GDPR does not apply), the
 * purpose consents and legitimate interests as strings of '0'/'1' per purpose, and the platform's
 * SDK id and version.
 */
public final class Pile {
    public int gdprStatus;
    public Object consents;
    public Object legitimateInterests;
    public int cmpSdkId;
    public int cmpSdkVersion;

    /** The record as the consent platform keeps it, in the app's default preferences (IAB TCF keys). */
    public static Pile read(Context context) {
        SharedPreferences record = PreferenceManager.getDefaultSharedPreferences(context);
        Pile pile = new Pile();
        pile.gdprStatus = record.getInt("IABTCF_gdprApplies", 0);
        pile.consents = record.getString("IABTCF_PurposeConsents", "");
        pile.legitimateInterests = record.getString("IABTCF_PurposeLegitimateInterests", "");
        pile.cmpSdkId = record.getInt("IABTCF_CmpSdkID", 0);
        pile.cmpSdkVersion = record.getInt("IABTCF_CmpSdkVersion", 0);
        return pile;
    }
}

// Stand-in for the Amazon APS interstitial activity: a tap on it; no ad is shown here, so it only closes.
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
    public void b() {
        finish();
    }
}

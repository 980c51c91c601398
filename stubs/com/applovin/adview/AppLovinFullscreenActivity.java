// Stand-in for the AppLovin SDK fullscreen ad activity (R8 static step a, with no work here since ads never fill).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity) {
    }
}

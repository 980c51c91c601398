// Stand-in for the Ogury interstitial activity (R8 static a: applies window insets, passing them on unchanged).
package com.ogury.ad.interstitial.ui;

import android.app.Activity;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class InterstitialActivity extends Activity {
    public static WindowInsetsCompat a(View view, WindowInsetsCompat insets) {
        return insets;
    }
}

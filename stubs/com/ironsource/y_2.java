// Stand-in for an R8-merged ironSource SDK host class (com.ironsource.y_2): an adapter's load failure. The ad SDK is not part of this build.
package com.ironsource;

import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;

public class y_2 {
    public static void i(y_2 adUnit, AdapterErrorType type, int code, String message) {
        Log.d("ironSource", "ad load failed: " + type + " " + code + " " + message);
    }
}

// Stand-in for the Moloco SDK's AppInfoService: made on the app's context.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class AppInfoService {
    public AppInfoService(Context context) {
    }
}

// Stand-in for the Moloco SDK's ScreenInfoService: made on the app's context.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class ScreenInfoService {
    public ScreenInfoService(Context context) {
    }
}

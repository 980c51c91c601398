// Stand-in for the Moloco SDK's ConnectivityService: made on the app's context.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class ConnectivityService {
    public ConnectivityService(Context context) {
    }
}

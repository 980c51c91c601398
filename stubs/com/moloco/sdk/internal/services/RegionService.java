// Stand-in for the Moloco SDK's RegionService: made on the app's context.
package com.moloco.sdk.internal.services;

import android.content.Context;

public final class RegionService {
    public RegionService(Context context) {
    }
}

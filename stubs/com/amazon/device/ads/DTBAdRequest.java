// Stand-in for Amazon Publisher Services (DTB): a bid request; no bid server is reachable, so every load fails with a network error on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public final class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(new AdError(AdError.ErrorCode.NETWORK_ERROR, "No bid server is reachable.")));
    }
}

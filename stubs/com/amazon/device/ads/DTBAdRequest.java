// Stand-in for Amazon Publisher Services (DTB): a bid request. There is no bid server: the request answers at once with an empty bid (or no fill when the host sets AdRegistration.noFill), on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public final class DTBAdRequest {
    public void setSizes(DTBAdSize... sizes) {
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRegistration.noFill) {
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No bid for this request."));
            } else {
                callback.onSuccess(new DTBAdResponse());
            }
        });
    }
}

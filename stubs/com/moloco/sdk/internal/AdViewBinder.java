// Stand-in for the Moloco SDK's ad view binder: binds a view to the ad's viewability tracking.
package com.moloco.sdk.internal;

import android.view.View;

public interface AdViewBinder {
    void bind(View view);
}

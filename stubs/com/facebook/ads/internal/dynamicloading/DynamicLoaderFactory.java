// Stand-in for Facebook Audience Network: the loader of the ad implementation, here one that does nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

import com.facebook.ads.MediaView;

public final class DynamicLoaderFactory {
    /** Creates the implementation objects. */
    public static final class Loader {
        public MediaView.MediaViewApi createMediaViewApi() {
            return (params, view) -> {
            };
        }
    }

    private DynamicLoaderFactory() {
    }

    public static Loader makeLoader(Context context) {
        return new Loader();
    }
}

// Stand-in for the Adjust SDK: a deep link to process.
package com.adjust.sdk;

import android.net.Uri;

public final class AdjustDeeplink {
    private final Uri uri;

    public AdjustDeeplink(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }
}

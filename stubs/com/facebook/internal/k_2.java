// Stand-in for the Facebook SDK (R8-renamed CallbackManagerImpl): no login or share flow registers a callback here, so no activity result is handled.
package com.facebook.internal;

import android.content.Intent;

public final class k_2 {
    /** Handles an activity result; true if a registered callback took it. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }
}

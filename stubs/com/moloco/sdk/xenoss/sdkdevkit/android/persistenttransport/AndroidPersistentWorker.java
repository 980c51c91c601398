// Stand-in for the Moloco SDK's persistent request worker.
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import android.content.Context;

public final class AndroidPersistentWorker {
    public AndroidPersistentWorker(Context context) {
    }
}

// Stand-in for the Moloco SDK (R8-renamed VAST helper): the folder VAST media is cached in.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import android.content.Context;

import java.io.File;

public final class G_2 {
    private G_2() {
    }

    public static File c(Context context) {
        return context.getCacheDir();
    }
}

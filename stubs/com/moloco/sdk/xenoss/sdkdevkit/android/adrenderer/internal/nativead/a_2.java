// Stand-in for the Moloco SDK's native ad (R8 name a_2): made from the ad markup and what shows and tracks it. The ad SDK is not part of this build.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

import android.content.Context;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.k_2;

import Functions.ContextViewFactory;
import coroutines.PlaybackStateEvent;

public class a_2 {
    public final Context context;
    public final String adm;

    public a_2(Context context, String adm, PlaybackStateEvent scope, d0_2 externalLinkHandler, k_2 persistentTransport, ContextViewFactory impressionTrackingUrlTransformer) {
        this.context = context;
        this.adm = adm;
    }
}

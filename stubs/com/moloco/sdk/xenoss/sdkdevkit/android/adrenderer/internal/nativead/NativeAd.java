// Stand-in for the Moloco SDK's native ad renderer: made from a bid's markup; there is no ad to render here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead;

import android.content.Context;
import com.moloco.sdk.internal.services.events.CustomUserEventService;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ImpressionTrackingUrlTransformers;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest;

public final class NativeAd {
    public NativeAd(Context context, CustomUserEventService eventService, String adm, AdParams params, V3.f visibilityCheckerFactory,
            ExternalLinkHandler linkHandler, PersistentHttpRequest request, ImpressionTrackingUrlTransformers transformer) {
    }
}

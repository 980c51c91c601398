// Stand-in for the Moloco SDK's ad badge content (R8-merged composable lambda): its modifier, text, click callback and variant.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import kotlin.jvm.functions.Function1;

public final class AdBadgeContentLambda {
    public AdBadgeContentLambda(Object modifier, String text, Function1<?, ?> onClick, int variant) {
    }
}

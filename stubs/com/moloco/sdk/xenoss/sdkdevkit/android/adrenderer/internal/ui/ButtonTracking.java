// Stand-in for the Moloco SDK's tracked button: there is no composition here, so nothing is drawn.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonType;
import kotlin.jvm.functions.Function1;

public final class ButtonTracking {
    public static void trackedButton(Object modifier, ButtonType type, Function1<?, ?> onButtonRendered, Object content, Composer composer, int changed, int defaults) {
    }
}

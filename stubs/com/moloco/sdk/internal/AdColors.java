// Stand-in for the Moloco SDK's native ad colours.
package com.moloco.sdk.internal;

import androidx.compose.ui.graphics.ColorKt;

public final class AdColors {
    public static final long buttonBackground = ColorKt.c(0xFF2962FFL);

    private AdColors() {
    }
}

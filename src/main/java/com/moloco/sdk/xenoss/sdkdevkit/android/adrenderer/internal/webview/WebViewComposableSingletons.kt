package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdLayout

/**
 * One shared object, so every caller reuses the same default content lambda.
 */
internal object WebViewComposableSingletons {

    // Default content: the ad layout built with all of its default arguments
    val instance: @Composable () -> (@Composable (BoxScope, Boolean, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit) = {
        AdLayout()
    }
}

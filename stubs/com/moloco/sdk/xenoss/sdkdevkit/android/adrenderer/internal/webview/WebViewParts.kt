// Stand-in for the Moloco SDK's web view ad parts: the composables that show it (nothing is shown here), its close action, its padding in dp and a Dp's value.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererState
import dispatch.ActionInvoker

internal val padding: Int = 8

/** Compose's Dp.value, the length as a plain Float (a Dp is one here). */
internal val Dp.value: Float
    get() = this

/** Runs the interaction callback when the ad may close. */
class CanCloseAction(private val canClose: h0_2<Boolean>, private val interactionCallback: ActionInvoker) : () -> Unit {
    override fun invoke() {
        if (canClose.value) {
            interactionCallback.invoke()
        }
    }
}

fun AdWebView(
    activity: Activity,
    webView: WebView,
    viewId: Int,
    publisherData: ImageAsset,
    interactionCallback: ActionInvoker,
    composeFactory: (Context, WebView, Int, h0_2<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer, Dp) -> View,
    adRenderer: AdRenderer
) {
}

fun WebViewHost(
    webView: WebView,
    viewId: Int,
    visibleState: MutableState<Boolean>,
    webViewFactory: (Boolean) -> Unit,
    onEvent: () -> Unit,
    modifier: Modifier?,
    key: Long,
    webViewBuilder: (BoxScope, Boolean, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit,
    adRenderer: AdRenderer,
    padding: Float
) {
}

object WebViewRenderer {
    fun Render(webView: WebView, modifier: Modifier, state: AdRendererState, composer: Composer, changed: Int) {
    }
}

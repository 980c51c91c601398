/*
 * Returns a composable lambda that renders the ad inside AdTheme(false). The lambda keeps a
 * remembered visibleState, seeded once from canClose's current value. It starts
 * WebViewStateCollector to pass changes of that state on through StageCollector. It then builds
 * the layout from content() and hands it, with the other inputs, to WebViewHost.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme

internal fun WebViewContent(
    webView: WebView,
    viewId: Int,
    webViewFactory: (Boolean) -> Unit,
    onEvent: () -> Unit,
    key: Long,
    content: @Composable () -> (@Composable (BoxScope, Boolean, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit),
    adRenderer: AdRenderer,
    padding: Float,
    canClose: h0_2<Boolean>,
): @Composable () -> Unit = {
    AdTheme(false) {
        // local state
        val visibleState = remember { mutableStateOf(canClose.value) }
        // Keyed on Unit, so the collector is launched once when the lambda enters composition and
        // cancelled when it leaves. Recomposition does not restart it.
        LaunchedEffect(Unit) {
            // Its invoke keeps suspending while the effect lives, because it collects a flow of
            // visibleState.
            WebViewStateCollector(
                visibleState = visibleState,
                canClose = canClose,
            ).invoke()
        }
        // render final View
        val webViewBuilder = content()
        // The positional null fills the WebViewHost parameter between onEvent and key, and the
        // arguments after it are named.
        WebViewHost(
            webView = webView,
            viewId = viewId,
            visibleState = visibleState,
            webViewFactory = webViewFactory,
            onEvent = onEvent,
            null,
            key = key,
            webViewBuilder = webViewBuilder,
            adRenderer = adRenderer,
            padding = padding,
        )
    }
}

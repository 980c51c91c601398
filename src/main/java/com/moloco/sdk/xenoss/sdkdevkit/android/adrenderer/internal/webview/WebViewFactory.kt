/*
 * Adapts composeFactory to a one-argument (Context) -> View by binding the web view, its id,
 * canClose, publisher data, renderer and interaction callback at construction. Each invoke builds
 * a fresh view from the same stored inputs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import dispatch.ActionInvoker

internal class WebViewFactory(
    private val composeFactory: (Context, WebView, Int, h0_2<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer, Dp) -> View,
    private val webView: WebView,
    private val viewId: Int,
    private val canClose: h0_2<Boolean>,
    private val publisherData: ImageAsset,
    private val adRenderer: AdRenderer,
    private val interactionCallback: ActionInvoker,
) : (Context) -> View {
    /**
     * canClose is passed twice. It goes in directly, and it is also wrapped with
     * interactionCallback in a CanCloseAction that fills the () -> Unit slot, which
     * ComposeWebViewFactory forwards as onEvent.
     */
    override fun invoke(context: Context): View {
        return composeFactory(
            context,
            webView,
            viewId,
            canClose,
            publisherData,
            CanCloseAction(canClose, interactionCallback),
            adRenderer,
            padding.dp,
        )
    }
}

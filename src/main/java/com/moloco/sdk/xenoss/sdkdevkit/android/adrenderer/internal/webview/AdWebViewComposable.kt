/*
 * Holds everything an ad web view needs and, when invoked inside a composition, forwards all of it
 * unchanged to AdWebView, so callers can keep one object and render it later.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.internal.publisher.ImageAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import dispatch.ActionInvoker

/**
 * composeFactory has the same eight-argument type that ComposeWebViewFactory implements, so an
 * instance of that class can be supplied here.
 */
class AdWebViewComposable(
    private val activity: Activity,
    private val webView: WebView,
    private val viewId: Int,
    private val publisherData: ImageAsset,
    private val interactionCallback: ActionInvoker,
    private val composeFactory: (Context, WebView, Int, h0_2<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer, Dp) -> View,
    private val adRenderer: AdRenderer,
) {
    @Composable
    operator fun invoke() {
        AdWebView(
            activity = activity,
            webView = webView,
            viewId = viewId,
            publisherData = publisherData,
            interactionCallback = interactionCallback,
            composeFactory = composeFactory,
            adRenderer = adRenderer,
        )
    }
}

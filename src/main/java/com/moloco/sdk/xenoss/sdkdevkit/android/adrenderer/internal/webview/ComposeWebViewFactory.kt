/*
 * Builds the Android View that hosts the ad by creating a new ComposeView on each call and setting
 * its content to the composable returned by WebViewContent. The constructor fixes width and the
 * content builder, and every other input arrives per call, so one factory can serve many web
 * views. It implements the function type that AdWebViewComposable and WebViewFactory take as
 * composeFactory.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import Z7.h0_2
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer

/**
 * width is passed on as the key argument of WebViewContent.
 */
class ComposeWebViewFactory(
    private val width: Long,
    private val content: @Composable () -> (@Composable (BoxScope, Boolean, Boolean, () -> Unit, () -> Unit, Modifier) -> Unit),
    ) : (Context, WebView, Int, h0_2<Boolean>, (Boolean) -> Unit, () -> Unit, AdRenderer, Dp) -> View {
    /**
     * The publisherData callback is handed on as webViewFactory, and padding is unwrapped from Dp
     * to its raw Float, so 8.dp becomes 8f.
     */
    override fun invoke(
        context: Context,
        webView: WebView,
        viewId: Int,
        canClose: h0_2<Boolean>,
        publisherData: (Boolean) -> Unit,
        onEvent: () -> Unit,
        adRenderer: AdRenderer,
        padding: Dp,
    ): View =
        ComposeView(
            context
        ).also { composeView ->
            composeView.id = 2131362590
            // WebViewContent is a plain function, so it runs once per created view here, and its
            // returned lambda becomes the content.
            composeView.setContent(
                WebViewContent(
                    webView = webView,
                    viewId = viewId,
                    onEvent = onEvent,
                    webViewFactory = publisherData,
                    key = width,
                    content = content,
                    adRenderer = adRenderer,
                    padding = padding.value,
                    canClose = canClose,
                )
            )
        }
}

/*
 * Packs the arguments of one of five composable calls into a single restart lambda. A constructor
 * sets kind, payload, callback, modifier and changed, and invoke casts payload and callback back
 * to the types its branch expects before calling with changed plus bit 0. If the stored types do
 * not match the kind, invoke throws ClassCastException during recomposition rather than at
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.moloco.sdk.internal.publisher.nativead.ui.templates

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import assets.TemplateSections
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdUiRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.VastRenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposeRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.WebViewRenderer
import kotlin.jvm.internal.Lambda
import tracking.ViewVisibilityTracker

// Restart lambda shared by several composables; `kind` selects which one is re-invoked.
class TemplateLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * kind selects the branch in invoke: 0 IconTemplate.Render, 1 NativeTemplate, 2 AdUiRenderer, 3
     * VastComposeRenderer; any other value goes to WebViewRenderer.
     */
    val kind: Int
    /**
     * Typed per kind: TemplateSections, TemplateData, String, VastRenderState or WebView.
     */
    val payload: Any?
    val modifier: Modifier
    /**
     * Typed per kind: ComposableLambdaImpl, ViewVisibilityTracker, a one-argument function, a
     * no-argument function or AdRendererState.
     */
    val callback: Any?
    val changed: Int

    constructor(webView: WebView, modifier: Modifier, renderState: AdRendererState, changed: Int) : super(2) {
        // 4 matches no explicit branch, so invoke sends it to WebViewRenderer.
        kind = 4
        payload = webView
        this.modifier = modifier
        callback = renderState
        this.changed = changed
    }

    /**
     * The caller picks kind; TemplateHost2 passes 1 with TemplateData as payload and a
     * ViewVisibilityTracker as callback.
     */
    constructor(modifier: Modifier, payload: Any?, callback: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.modifier = modifier
        this.payload = payload
        this.callback = callback
        this.changed = changed
    }

    constructor(state: VastRenderState, content: () -> Unit, modifier: Modifier, changed: Int) : super(2) {
        // Kind 3 routes to VastComposeRenderer, whose argument order puts payload and callback
        // before modifier.
        kind = 3
        payload = state
        callback = content
        this.modifier = modifier
        this.changed = changed
    }

    /**
     * Each branch forwards the stored changed value rather than changedFlags, with bit 0 set to
     * force the call to run.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            0 -> IconTemplate.Render(
                modifier,
                payload as TemplateSections,
                callback as ComposableLambdaImpl,
                composer,
                changed or 1
            )
            1 -> TemplateHost2.NativeTemplate(
                modifier,
                payload as TemplateData,
                callback as ViewVisibilityTracker,
                composer,
                changed or 1
            )
            2 -> AdUiRenderer.Render(
                modifier,
                payload as String,
                callback as Function1<*, *>,
                composer,
                changed or 1
            )
            3 -> VastComposeRenderer.Render(
                payload as VastRenderState,
                callback as Function0<*>,
                modifier,
                composer,
                changed or 1
            )
            else -> WebViewRenderer.Render(
                payload as WebView,
                modifier,
                callback as AdRendererState,
                composer,
                changed or 1
            )
        }
    }
}

/*
 * Compose disposal hook that detaches a WebView from its parent when the effect is disposed, so
 * the view no longer sits in that layout.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectResult;

public final class WebViewDisposer implements DisposableEffectResult {
    public final WebView webView;

    public WebViewDisposer(WebView webView) {
        this.webView = webView;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        ViewParent parent = this.webView.getParent();
        // With no parent, or a parent that is not a ViewGroup, dispose leaves the WebView
        // untouched.
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(this.webView);
        }
    }
}

// Stand-in for an R8-merged SDK dispatcher: told when a web view is ready.
package app.webview;

import android.webkit.WebView;

public interface WebViewCallback {
    void onWebViewReady(WebView webView);
}

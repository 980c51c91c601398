/*
 * Casts the given i to d_2 and passes the string to its b, with null as the second argument.
 */
package app.listeners;

import com.hyprmx.android.sdk.webview.i;

public abstract class WebViewHelper
{
    public static void runScript(i webView, String script) {
        ((com.hyprmx.android.sdk.webview.d_2) webView).b(script, null);
    }
}

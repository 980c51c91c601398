// Stand-in for an R8-merged SDK dispatcher: holds the web view scripts go to.
package app.web;

import android.webkit.WebView;

public class WebBridge {
    public WebView webView;
}

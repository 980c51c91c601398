// Stand-in for Vungle's web client: there is no ad page here.
package com.vungle.ads.internal.ui;

public class VungleWebClient {
    public static void b(VungleWebClient client, android.webkit.WebView webView) {
    }}

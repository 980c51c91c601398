// Stand-in for the Amazon ads SDK (R8-renamed adview.f): its step a has nothing to run, since there is no ad here.
package com.amazon.aps.ads.util.adview;

public class f {
    public static void a(f target, String script, android.webkit.ValueCallback<?> callback) {
    }}

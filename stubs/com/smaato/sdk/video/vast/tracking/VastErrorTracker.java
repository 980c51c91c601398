// Stand-in for the Smaato SDK's VAST error tracker: there is no ad here, so no error is sent.
package com.smaato.sdk.video.vast.tracking;

public class VastErrorTracker {
    public static void a(VastErrorTracker tracker, String url) {
    }}

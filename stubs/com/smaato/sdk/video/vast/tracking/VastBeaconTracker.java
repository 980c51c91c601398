// Stand-in for the Smaato SDK's VAST beacon tracker: there is no ad here, so no beacon is sent.
package com.smaato.sdk.video.vast.tracking;

public class VastBeaconTracker {
    public static void a(VastBeaconTracker tracker, java.util.Set<String> urls) {
    }}

// Stand-in for HyBid's reporting controller: there is no HyBid server here, so events and trackers go nowhere.
package net.pubnative.lite.sdk.analytics;

public class ReportingController {
    public static void b(ReportingController controller, ReportingEvent event) {
    }

    public static void a(ReportingController controller, net.pubnative.lite.sdk.analytics.tracker.ReportingTracker tracker) {
    }}

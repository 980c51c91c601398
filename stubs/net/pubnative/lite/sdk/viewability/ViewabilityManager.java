// Stand-in for HyBid's viewability manager: there is no ad here to measure.
package net.pubnative.lite.sdk.viewability;

public class ViewabilityManager {
    public static void a(ViewabilityManager manager, android.app.Application application) {
    }}

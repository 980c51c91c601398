// Stand-in for HyBid's reporting event.
package net.pubnative.lite.sdk.analytics;

public class ReportingEvent {
}

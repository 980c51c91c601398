// Stand-in for HyBid's end card view: there is no end card here.
package net.pubnative.lite.sdk.views.endcard;

public class HyBidEndCardView {
    public static void b(HyBidEndCardView view, net.pubnative.lite.sdk.vpaid.CloseButtonListener listener) {
    }}

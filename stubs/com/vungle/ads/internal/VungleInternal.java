// Stand-in for Vungle's internals: there is no ad server here, so no bid token is made.
package com.vungle.ads.internal;

public class VungleInternal {
    public static void a(com.vungle.ads.BidTokenCallback callback, bidding.BidResult result) {
    }}

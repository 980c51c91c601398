// Stand-in for Unity Ads' bidding manager: there is no ad server here, so signals and tokens go nowhere.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager manager, String token) {
    }}

// Stand-in for Vungle's banner play callback: there is no ad here, so no error is shown.
package com.vungle.ads.internal;

public class BannerAdImpl$adPlayCallback$1 {
    public static void e(BannerAdImpl banner, com.vungle.ads.VungleError error) {
    }}

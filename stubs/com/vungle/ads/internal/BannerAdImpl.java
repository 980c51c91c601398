// Stand-in for Vungle's banner ad.
package com.vungle.ads.internal;

public class BannerAdImpl {
}

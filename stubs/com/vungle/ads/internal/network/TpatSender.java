// Stand-in for Vungle's tracking URL sender: there is no ad server here, so nothing is sent.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void a(TpatSender sender, String url) {
    }}

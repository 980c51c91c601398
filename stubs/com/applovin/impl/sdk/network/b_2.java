// Stand-in for the AppLovin SDK (R8-renamed network.b_2): there is no ad server here, so f sends no postback.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void f(b_2 service, d_2 request, com.applovin.sdk.AppLovinPostbackListener listener) {
    }}

// Stand-in for Vungle's initializer: there is no ad server here, so a failed init has no one to tell.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void a(VungleInitializer initializer, com.vungle.ads.VungleError error) {
    }}

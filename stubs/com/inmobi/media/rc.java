// Stand-in for an InMobi SDK internal (R8-renamed rc): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class rc {
    public static void a(E0 target, rc value, com.inmobi.ads.InMobiAdRequestStatus status) {
    }}

// Stand-in for an InMobi SDK internal (R8-renamed b2_2): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class b2_2 {
    public static void a(V1_2 target, b2_2 value, android.os.Handler handler) {
    }}

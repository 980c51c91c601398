// Stand-in for an InMobi SDK internal (R8-renamed N7_2): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class N7_2 {
    public static void a(N7_2 target, T7_2 value, android.view.ViewGroup parent) {
    }}

// Stand-in for an InMobi SDK internal (R8-renamed ea): its step a has nothing to do, since there is no ad here.
package com.inmobi.media;

public class ea {
    public static void a(ea target, h6_2 value, org.json.JSONObject json) {
    }}

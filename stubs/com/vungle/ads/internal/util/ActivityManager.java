// Stand-in for Vungle's activity manager: there is no ad activity here.
package com.vungle.ads.internal.util;

public class ActivityManager {
    public static void b(android.content.Context context, ActivityManager manager) {
    }}

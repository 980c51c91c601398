// Stand-in for the AppLovin SDK (R8-renamed adview.a_2): its step n has nothing to do, since there is no ad here.
package com.applovin.impl.adview;

public class a_2 {
    public static void n(a_2 target, String first, String second) {
    }}

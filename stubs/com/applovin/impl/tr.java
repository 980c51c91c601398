// Stand-in for the AppLovin SDK (R8-renamed impl.tr): its step d has nothing to do, since there is no ad here.
package com.applovin.impl;

public class tr {
    public static void d(com.applovin.impl.adview.b_2 controller) {
    }
}

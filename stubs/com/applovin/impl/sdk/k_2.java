// Stand-in for an R8-merged host class in the AppLovin SDK (static step b, no work here).
package com.applovin.impl.sdk;

public class k_2 {
    public static void b(k_2 target) {
    }
}

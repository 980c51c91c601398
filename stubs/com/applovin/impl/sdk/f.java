// Stand-in for an R8-merged host class in the AppLovin SDK (static step a, no work here).
package com.applovin.impl.sdk;

public class f {
    public static void a(f target) {
    }
}

// Stand-in for an R8-merged AppLovin SDK host class (yl, static step a). The ad SDK is not part of this build.
package com.applovin.impl;

public class yl {
    public static void a(yl target, Thread thread, long time) {
    }
}

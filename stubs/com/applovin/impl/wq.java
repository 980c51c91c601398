// Stand-in for an R8-merged AppLovin SDK host class (wq, nested a_2 with static step e). The ad SDK is not part of this build.
package com.applovin.impl;

public class wq {
    public static class a_2 {
        public static void e(a_2 target, Object value, long time) {
        }
    }
}

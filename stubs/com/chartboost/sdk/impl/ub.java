// Stand-in for an R8-merged host class in the Chartboost SDK (static step a, no work here since ads never fill).
package com.chartboost.sdk.impl;

public class ub {
    public static void a(ub target) {
    }
}

// Stand-in for an R8-merged InMobi SDK host class (static a: a billing result step, no work here).
package com.inmobi.media;

import billing.BillingResult;

import java.util.List;

public final class Y9 {
    private Y9() {
    }

    public static void a(BillingResult result, List purchases) {
    }
}

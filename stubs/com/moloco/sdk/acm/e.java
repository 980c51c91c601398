// Stand-in for the Moloco SDK's client metrics (R8-renamed acm.e): metrics are not sent anywhere here, so recording a count does nothing.
package com.moloco.sdk.acm;

public final class e {
    public static void a(g event) {
    }
}

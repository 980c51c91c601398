// Stand-in for the Moloco SDK's count metric event (R8-renamed acm.g): a named count; metrics are not sent anywhere here.
package com.moloco.sdk.acm;

public final class g {
    public g(String name) {
    }
}

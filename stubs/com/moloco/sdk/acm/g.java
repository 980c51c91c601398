// Stand-in for the Moloco SDK's count metric event (R8-renamed acm.g): a named count.
package com.moloco.sdk.acm;

public final class g {
    public final String name;

    public g(String name) {
        this.name = name;
    }
}

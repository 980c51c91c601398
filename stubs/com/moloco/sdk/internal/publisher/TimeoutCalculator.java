// Stand-in for the Moloco SDK's ad creation timer (R8-renamed): when the ad object was created (d).
package com.moloco.sdk.internal.publisher;

public class TimeoutCalculator {
    public long d;
}

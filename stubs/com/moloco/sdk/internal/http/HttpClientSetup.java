// Stand-in for the Moloco SDK's HTTP client setup (R8-merged lambda): the device, app key and network that requests carry.
package com.moloco.sdk.internal.http;

public final class HttpClientSetup {
    public HttpClientSetup(Object deviceInfo, String appKey, Object networkInfo, int kind) {
    }
}

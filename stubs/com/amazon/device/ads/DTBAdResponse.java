// Stand-in for Amazon Publisher Services (DTB): a bid response (none is ever received).
package com.amazon.device.ads;

public final class DTBAdResponse {
    private DTBAdResponse() {
    }
}
